package com.belnofen.communityinfo.interfaces;

import android.view.View;

/**
 * Callback for a click on a list item's control: the item's position and the clicked view.
 */
public interface ClickBack {

    void getSelectItem(int position, View view);
}
