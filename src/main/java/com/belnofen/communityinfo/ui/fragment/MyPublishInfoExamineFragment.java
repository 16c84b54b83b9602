package com.belnofen.communityinfo.ui.fragment;

/**
 * The "in review" tab of MyPublishInfoActivity.
 */
public class MyPublishInfoExamineFragment extends MyPublishListFragment {

    @Override
    protected String checkFlag() {
        return "0";
    }
}
