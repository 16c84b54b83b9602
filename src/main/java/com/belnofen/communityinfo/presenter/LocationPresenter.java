/*
 * Looks up regions and buildings through a CommunityContractImpl. requestLocation lists cities by
 * id, getLocation searches a region by name at level 2, and getBuildInfo4 lists the buildings in a
 * region. Each result goes to its own view method and each failure to showError.
 */
package com.belnofen.communityinfo.presenter;

import android.util.ArrayMap;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.model.community.CommunityContract;
import com.belnofen.communityinfo.model.community.CommunityContractImpl;

import java.util.List;
import java.util.Map;

public class LocationPresenter extends BasePresenter<CommunityContract.CommunityView> {
    private CommunityContractImpl communityContract;
    /**
     * One map reused by every getLocation call instead of a new map per request.
     */
    Map<String, Object> map = new ArrayMap<>();

    public LocationPresenter(CommunityContractImpl communityContract) {
        this.communityContract = communityContract;
    }

    public void requestLocation(int id) {
        communityContract.requestLocation(id, new CommunityContract.CallBack<List<CityInfo>>() {
            @Override
            public void success(List<CityInfo> locationInfo) {
                getView().locationInfo(locationInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }

        });
    }

    public void getLocation(String cityName) {
        // Clearing first drops the previous call's entries, so the request carries exactly
        // regionNm and level.
        map.clear();
        map.put("regionNm", cityName);
        // level is stored as the Integer 2, which is why the map holds Object values.
        map.put("level", 2);
        communityContract.getLocation(map, new CommunityContract.CallBack<List<CityInfo>>() {
            @Override
            public void success(List<CityInfo> locationInfo) {
                getView().cityInfo(locationInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }

        });
    }

    public void getBuildInfo4(int regionID) {
        communityContract.getBuildInfo4(regionID, new CommunityContract.CallBack<List<BuildingInfo>>() {
            @Override
            public void success(List<BuildingInfo> buildingInfo) {
                getView().CommunityInfo(buildingInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Both lifecycle hooks are empty, so nothing is started or released here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
