/*
 * Loads the houses linked to a member through the HouseContractImpl given at construction, and
 * passes the list to the view or the failure message to showError.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MyHouseInfo;
import com.belnofen.communityinfo.model.house.HouseContract;
import com.belnofen.communityinfo.model.house.HouseContractImpl;

import java.util.List;

public class HousePresenter extends BasePresenter<HouseContract.HouseView> {
    private HouseContractImpl houseContract;

    public HousePresenter(HouseContractImpl houseContract) {
        this.houseContract = houseContract;
    }

    /**
     * The list from the contract reaches houseInfo unchanged, so the view handles an empty or null
     * list.
     */
    public void getHouseInfo(String memberId) {
        houseContract.getHouseInfo(memberId, new HouseContract.CallBack<List<MyHouseInfo>>() {
            @Override
            public void success(List<MyHouseInfo> homeInfo) {
                getView().houseInfo(homeInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
