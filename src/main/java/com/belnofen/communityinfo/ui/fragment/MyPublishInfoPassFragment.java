package com.belnofen.communityinfo.ui.fragment;

/**
 * The "passed" tab of MyPublishInfoActivity.
 */
public class MyPublishInfoPassFragment extends MyPublishListFragment {

    @Override
    protected String checkFlag() {
        return "1";
    }
}
