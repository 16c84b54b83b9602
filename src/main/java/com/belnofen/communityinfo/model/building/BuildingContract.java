package com.belnofen.communityinfo.model.building;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;

import java.util.List;

/**
 * Contract for choosing a house: the communities of an area, the buildings of a community and the
 * rooms of a building.
 */
public interface BuildingContract {
    interface DataModel {
        void requestData1(int countyCd, CallBack callBack);

        void requestData2(String townId, CallBack callBack);

        void requestData3(String buildingId, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface BuildingView extends IView {
        void successOne(List<BuildingInfo> infos);

        void successTwo(List<SpecificBuildingInfo> infos);

        void successThree(List<HouseInfo> infos);
    }
}
