/*
 * Runs the three lookups of the house chooser, each a single request whose list goes to the
 * callback: communities by area code, buildings by town id, then rooms by building id. The lookups
 * keep no state, so the caller must pass each step the id it picked from the previous step's list.
 * A failure at any step goes to fail and does not affect the other lookups.
 */
package com.belnofen.communityinfo.model.building;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;

import java.util.List;

/**
 * Hands each lookup's list or error message on to the callback unchanged.
 */
public class BuildingContractImpl implements BuildingContract.DataModel {

    /**
     * The communities of an area (the region code the community chooser ended on).
     */
    @Override
    public void requestData1(int countyCd, final BuildingContract.CallBack callBack) {
        // getBuildInfo4 takes the area code as an int; the untyped compose leaves the element type
        // to the observer's declaration, List<BuildingInfo>.
        RetrofitHelper.getApiService(null).getBuildInfo4(countyCd).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<BuildingInfo>>() {
                    @Override
                    public void onSuccess(List<BuildingInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void requestData2(String townId, final BuildingContract.CallBack callBack) {
        // Buildings of the community whose town id was picked from requestData1's list.
        RetrofitHelper.getApiService(null).getBuildInfo2(townId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<SpecificBuildingInfo>>() {
                    @Override
                    public void onSuccess(List<SpecificBuildingInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void requestData3(String buildingId, final BuildingContract.CallBack callBack) {
        // Rooms of a single building; the building id is sent as a string, so the caller converts
        // a SpecificBuildingInfo's long id before calling.
        RetrofitHelper.getApiService(null).getBuildInfo3(buildingId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<HouseInfo>>() {
                    @Override
                    public void onSuccess(List<HouseInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
