package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.model.MyCar.MyCarContract;
import com.belnofen.communityinfo.model.MyCar.MyCarContractImpl;

import java.util.List;

/**
 * Presenter that lists, adds and deletes the resident's cars in one community.
 */
public class MyCarListPresenter extends BasePresenter<MyCarContract.MyCarView> {
    private MyCarContractImpl myCarContract;

    public MyCarListPresenter(MyCarContractImpl myCarContract) {
        this.myCarContract = myCarContract;
    }


    public void getMyCarList(String townId, String phone) {
        myCarContract.getMyCarList(townId, phone, new MyCarContract.CallBack<List<MyCarInfo>>() {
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
     * Sends plate and type for the town and phone; the reply string goes to
     * successAddMyCarList.
     */
    public void addMyCarList(String townId, String phone, String plate, String type) {
        myCarContract.addMyCarList(townId, phone, plate, type, new MyCarContract.CallBack<String>() {
            @Override
            public void success(String result) {
                getView().successAddMyCarList(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Deletes the car with plate carno in the town. The reply string goes to
     * successDelMyCarList.
     */
    public void delMyCarList(String townId, String carno) {
        myCarContract.delMyCarList(townId, carno, new MyCarContract.CallBack<String>() {
            @Override
            public void success(String result) {
                getView().successDelMyCarList(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });


    }

}
