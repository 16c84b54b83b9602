package com.belnofen.communityinfo.model.MyCar;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.MyCarInfo;

import java.util.List;

/**
 * Contract for the resident's cars: listing them by town id and phone, adding one by plate and
 * charge type, and deleting one by plate.
 */
public interface MyCarContract {
    interface DataModel {
        void getMyCarList(String townId, String phone, CallBack callBack);

        void addMyCarList(String townId, String phone, String carno, String type, CallBack callBack);

        void delMyCarList(String townId, String carno, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface MyCarView extends IView {
        void successMyCarList(List<MyCarInfo> myCarInfos);

        void successAddMyCarList(String msg);

        void successDelMyCarList(String msg);
    }
}
