/*
 * Drives the building screen through three lookups, each sent through the BuildingContractImpl
 * given at construction. Every request returns at once. When its reply arrives, the matching view
 * method receives the list, and any failure goes to the view's showError. Nothing here makes one
 * lookup wait for another, so the caller picks the order and supplies each id.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;
import com.belnofen.communityinfo.model.building.BuildingContract;
import com.belnofen.communityinfo.model.building.BuildingContractImpl;

import java.util.List;

public class BuildingPresenter extends BasePresenter<BuildingContract.BuildingView> {
    private BuildingContractImpl buildingContract;

    public BuildingPresenter(BuildingContractImpl buildingContract) {
        this.buildingContract = buildingContract;
    }

    /**
     * Takes an int id, unlike the two later lookups, which take String ids. Results go to
     * successOne.
     */
    public void getBuildInfo(int id) {
        buildingContract.requestData1(id, new BuildingContract.CallBack<List<BuildingInfo>>() {
            @Override
            public void success(List<BuildingInfo> data) {
                // getView() is read when the reply arrives, not when the request is sent.
                getView().successOne(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }



    public void getBuildInfo2(String id) {
        buildingContract.requestData2(id, new BuildingContract.CallBack<List<SpecificBuildingInfo>>() {
            @Override
            public void success(List<SpecificBuildingInfo> data) {
                getView().successTwo(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getBuildInfo3(String id) {
        buildingContract.requestData3(id, new BuildingContract.CallBack<List<HouseInfo>>() {
            @Override
            public void success(List<HouseInfo> data) {
                getView().successThree(data);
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
