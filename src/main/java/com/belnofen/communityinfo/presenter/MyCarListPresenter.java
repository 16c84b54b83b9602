package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.model.MyCar.MyCarContract;
import com.belnofen.communityinfo.model.MyCar.MyCarContractImpl;

import java.util.List;

/**
 * Presenter that lists, adds and deletes the owner's cars for one building.
 */
public class MyCarListPresenter extends BasePresenter<MyCarContract.MyCarView> {
    /**
     * The field has the same name as the interface: calls on MyCarContract use this field, while
     * MyCarContract.CallBack still names the interface type.
     */
    private MyCarContractImpl MyCarContract;

    public MyCarListPresenter(MyCarContractImpl myCarContract) {
        this.MyCarContract = myCarContract;
    }


    public void getMyCarList(String ownerId, String buildId) {
        MyCarContract.getMyCarList(ownerId, buildId, new MyCarContract.CallBack<List<MyCarInfo>>() {
            @Override
            public void success(List<MyCarInfo> myCarInfo) {
                getView().successMyCarList(myCarInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Sends plate and type for the owner and building; the reply string goes to
     * successAddMyCarList.
     */
    public void addMyCarList(String ownerId, String buildId, String plate, String type) {
        MyCarContract.addMyCarList(ownerId, buildId, plate, type, new MyCarContract.CallBack<String>() {
            @Override
            public void success(String myCarInfo) {
                getView().successAddMyCarList(myCarInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Only ownerId and buildId are sent, with no plate. The reply string goes to
     * successDelMyCarList.
     */
    public void delMyCarList(String ownerId, String buildId) {
        MyCarContract.delMyCarList(ownerId, buildId, new MyCarContract.CallBack<String>() {
            @Override
            public void success(String myCarInfo) {
                getView().successDelMyCarList(myCarInfo);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });


    }

}
