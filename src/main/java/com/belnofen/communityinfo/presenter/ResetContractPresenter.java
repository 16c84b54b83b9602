package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.model.reset.ResetContract;
import com.belnofen.communityinfo.model.reset.ResetContractImpl;

/**
 * Presenter for password reset. It passes the member id, phone number and new password to the contract
 * and shows the reply or the error.
 */
public class ResetContractPresenter extends BasePresenter<ResetContract.ResetView> {

    private ResetContractImpl resetContract;

    public ResetContractPresenter(ResetContractImpl resetContract){
        this.resetContract = resetContract;
    }

    public void resetPassword(Long memberId, String phoneNum, String password){
        resetContract.resetPassword(memberId, phoneNum, password, new ResetContract.CallBack<String>() {
            @Override
            public void success(String s) {
                getView().showMessage(s);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
