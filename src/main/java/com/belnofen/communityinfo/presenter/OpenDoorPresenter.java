/*
 * Lists the doors a member can open and opens one, with each request sending the member id and
 * password through an OpenDoorContractImpl. Results go to successOpenDoor and
 * successOneKeyOpenDoor, and failures go to showError.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.OpenDoorInfo;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContract;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContractImpl;

import java.util.List;

public class OpenDoorPresenter extends BasePresenter<OpenDoorContract.OpenDoorView> {
    /**
     * Set once in the constructor and used by both requests.
     */
    private OpenDoorContractImpl openDoorContract;

    public OpenDoorPresenter(OpenDoorContractImpl openDoorContract) {
        this.openDoorContract = openDoorContract;
    }

    /**
     * Lists the doors the member may open, sending the stored password; failures go to showError.
     */
    public void getOpenDoorList(String memberId, String password) {
        // memberId and password go through as given, and an empty list reaches the view like any
        // other.
        openDoorContract.getOpenDoorList(memberId, password, new OpenDoorContract.CallBack<List<OpenDoorInfo>>() {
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
     * Opens the door whose device doorCode names. The returned code string goes to successOneKeyOpenDoor, failures to
     * showError.
     */
    public void openDoor(String doorCode, String memberId, String password) {
        // doorCode picks the door, and memberId and password are sent along with it.
        openDoorContract.openDoor(doorCode, memberId, password, new OpenDoorContract.CallBack<String>() {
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
