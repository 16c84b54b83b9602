/*
 * Loads the community home data through CommunityContractImpl: the message list for an id, and the
 * banner list. Each reply goes to its own view method, and failures go to showError. Neither
 * request depends on the other, so they may be issued in either order or together. Each reply then
 * updates the view on its own.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.model.community.CommunityContract;
import com.belnofen.communityinfo.model.community.CommunityContractImpl;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityView> {
    private CommunityContractImpl communityContract;

    public CommunityPresenter(CommunityContractImpl communityContract) {
        this.communityContract = communityContract;
    }

    public void getMsgListData(long id) {
        communityContract.getMsgListData(id, new CommunityContract.CallBack<List<MessageListInfo>>() {
            @Override
            public void success(List<MessageListInfo> list) {
                getView().successMsgData(list);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getAppBanners() {
        // The presenter method is getAppBanners but the model call is getAllBanners, and no id is
        // needed.
        communityContract.getAllBanners(new CommunityContract.CallBack<List<BannersEntity>>() {
            @Override
            public void success(List<BannersEntity> datas) {
                getView().successBanners(datas);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
