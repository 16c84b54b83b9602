/*
 * A MultiItemTypeAdapter over strings that only passes the context and data to its parent, adding
 * no item view types of its own.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CommunityPageAdapter extends MultiItemTypeAdapter<String> {
    public CommunityPageAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
