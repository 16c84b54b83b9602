package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.model.mypublish.MyPublishContract;
import com.belnofen.communityinfo.model.mypublish.MyPublishContractImpl;

/**
 * Presenter for the list of posts the owner has published.
 */
public class MyPublishPresenter extends BasePresenter<MyPublishContract.MyPublishView> {
    private MyPublishContractImpl myPublishContract;

    public MyPublishPresenter(MyPublishContractImpl myPublishContract){
        this.myPublishContract = myPublishContract;
    }

    /**
     * pageSize comes before pageIndex, and both are strings passed unchanged. The whole
     * MyPublishInfo goes to successMsg.
     */
    public void getPublishList(String ownerID,String pageSize,String pageIndex){
        myPublishContract.getPublishNews(ownerID,pageSize,pageIndex, new MyPublishContract.CallBack<MyPublishInfo>() {
            @Override
            public void success(MyPublishInfo info) {
                getView().successMsg(info);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });

    }


}
