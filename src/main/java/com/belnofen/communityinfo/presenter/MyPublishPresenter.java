/*
 * Fetches the owner's published posts for one state through a MyPublishContractImpl, passing the
 * result to successMsg or the failure to showError.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.model.mypublish.MyPublishContract;
import com.belnofen.communityinfo.model.mypublish.MyPublishContractImpl;

public class MyPublishPresenter extends BasePresenter<MyPublishContract.MyPublishView> {
    /**
     * Set once in the constructor and used for the only request.
     */
    private MyPublishContractImpl myPublishContract;

    public MyPublishPresenter(MyPublishContractImpl myPublishContract){
        this.myPublishContract = myPublishContract;
    }

    /**
     * The owner's posts in one check state ("0" in review, "1" passed, "2" not passed). The whole
     * MyPublishInfo goes to successMsg.
     */
    public void getPublishList(String state,String ownerID){
        // The middle argument is always null here, so only state and ownerID narrow the query.
        myPublishContract.getPublishNews(state,null,ownerID, new MyPublishContract.CallBack<MyPublishInfo>() {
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
