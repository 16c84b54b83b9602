package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.OpenDoorInfo;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContract;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContractImpl;

import java.util.List;

/**
 * Presenter that lists the doors available to an owner and opens one.
 */
public class OpenDoorPresenter extends BasePresenter<OpenDoorContract.OpenDoorView> {
    private OpenDoorContractImpl openDoorContract;

    public OpenDoorPresenter(OpenDoorContractImpl openDoorContract) {
        this.openDoorContract = openDoorContract;
    }

    /**
     * Lists the doors for ownerId and buildId; failures go to showError.
     */
    public void getOpenDoorList(String ownerId, String buildId) {
        openDoorContract.getOpenDoorList(ownerId, buildId, new OpenDoorContract.CallBack<List<OpenDoorInfo>>() {
            @Override
            public void success(List<OpenDoorInfo> openDoorInfo) {
                getView().successOpenDoor(openDoorInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Opens deviceId. The returned code string goes to successOneKeyOpenDoor, failures to
     * showError.
     */
    public void openDoor(String ownerId, String buildId, String deviceId) {
        openDoorContract.openDoor(ownerId, buildId, deviceId, new OpenDoorContract.CallBack<String>() {
            @Override
            public void success(String code) {
                getView().successOneKeyOpenDoor(code);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }


}
