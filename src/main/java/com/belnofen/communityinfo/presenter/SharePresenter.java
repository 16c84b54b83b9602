/*
 * Presenter for shared passwords: getShareData loads a member's SharePwdInfo list into the view,
 * and shareSuccess reports a completed share to the contract.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.model.share.ShareContract;
import com.belnofen.communityinfo.model.share.ShareContractImpl;

import java.util.List;

public class SharePresenter extends BasePresenter<ShareContract.ShareView> {

    private ShareContractImpl shareContract;

    public SharePresenter(ShareContractImpl shareContract) {
        this.shareContract = shareContract;
    }

    /**
     * Both lifecycle hooks are overridden with empty bodies and do not call super, so no start or
     * destroy work runs here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * memberId goes straight to the contract, and the returned list is sent to successData.
     */
    public void getShareData(long memberId) {
        shareContract.getShareData(memberId, new ShareContract.CallBack<List<SharePwdInfo>>() {
            @Override
            public void success(List<SharePwdInfo> data) {
                getView().successData(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void shareSuccess(long memberId, int clientId, String password) {
        // Both callback bodies are empty, so neither the reply string nor a failure message
        // reaches the view.
        shareContract.shareSuccess(memberId, clientId, password, new ShareContract.CallBack<String>() {
            @Override
            public void success(String s) {

            }

            @Override
            public void fail(String msg) {

            }
        });
    }
}
