/*
 * Declares the house contract: DataModel fetches a member's houses by a String memberId, and
 * HouseView receives the MyHouseInfo list.
 */
package com.belnofen.communityinfo.model.house;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.MyHouseInfo;

import java.util.List;

public interface HouseContract {
    interface DataModel {
        void getHouseInfo(String memberId, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface HouseView extends IView {

        void houseInfo(List<MyHouseInfo> myHouseInfo);

    }
}
