/*
 * Forwards fire-control requests from a view to a FireControlContractImpl and maps each
 * asynchronous result back onto the view. Every method has the same shape: it calls the contract
 * with an anonymous CallBack whose success invokes one view method and whose fail passes the
 * message to showError. The presenter keeps no state apart from the contract, so each callback
 * reaches whatever getView() returns when it fires.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.model.firecontrol.FireContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FireControlPresent extends BasePresenter<FireContract.FireControlView> {
    /**
     * Set through the constructor and used for every request; nothing here replaces it.
     */
    private FireControlContractImpl fireContract;

    public FireControlPresent(FireControlContractImpl fireContract){
        this.fireContract = fireContract;
    }


    /**
     * Uploads the given device image files through the contract. Success calls uploadSuccess;
     * failure goes to showError.
     */
    public void uploadDeviceImg(RxAppCompatActivity rxAppCompatActivity, List<File> file) {
        fireContract.uploadDeviceImgs(rxAppCompatActivity, file, new FireContract.CallBack<Object>() {
            @Override
            public void success(Object object) {
                // The upload's result object is dropped, so the view learns only that the upload
                // succeeded.
                getView().uploadSuccess();
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }


        });
    }

    /**
     * Sends the customer fields in map. Success calls saveSuccess; failure goes to showError.
     */
    public void saveCustomerInfo(Map<String, String> map) {
        fireContract.saveCustomerInfo(map, new FireContract.CallBack<Object>() {
            @Override
            public void success(Object object) {
                  getView().saveSuccess();
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }


        });
    }

    /**
     * Fetches the region list with the filters in map and hands the raw result object, uncast, to
     * regionListSuccess, which has to know its real type.
     */
    public void getCustomerRegionList(Map<String, String> map) {
        fireContract.getCustomerRegionList(map, new FireContract.CallBack<Object>() {
            @Override
            public void success(Object object) {
                getView().regionListSuccess(object);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }


        });
    }
}
