/*
 * Tab that only shows the fragment_remote layout: it loads no data, has no presenter, and ignores
 * errors and network changes.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.os.Bundle;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.base.IPresenter;

public class FragmentRemote extends BaseFragment  {


    public static FragmentRemote newInstance(String msg){
        Bundle bundle=new Bundle();
        bundle.putString("name",msg);
        FragmentRemote fragment =new FragmentRemote();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_remote;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Returns null, so this fragment has no presenter to call.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void onNetChange(int netState) {

    }
}
