package com.belnofen.communityinfo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnofen.communityinfo.ui.activity.PublishNewsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The "not passed" tab of MyPublishInfoActivity. A post opens PublishNewsActivity in its edit flow
 * (any type but "1", the post under "list"), to be mended and sent again.
 */
public class MyPublishInfoNotPassFragment extends MyPublishListFragment {

    @Override
    protected String checkFlag() {
        return "2";
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putSerializable("list", mAdapter.getItem(position));
                Intent intent = new Intent(getActivity(), PublishNewsActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }
}
