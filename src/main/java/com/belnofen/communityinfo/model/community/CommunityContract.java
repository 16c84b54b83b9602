/*
 * Defines the community screen's contract. DataModel starts requests for region lists, building
 * info, member messages and banners, and hands each result or error message to a CallBack.
 * CommunityView is the screen side that receives those lists.
 */
package com.belnofen.communityinfo.model.community;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;

import java.util.List;
import java.util.Map;

public interface CommunityContract {
    interface DataModel {
        void requestLocation(int parentalId,  CallBack callBack);
        void getLocation(Map<String,Object> map, CallBack callBack);
        void getBuildInfo4(int id, CallBack callBack);
        void getMsgListData(long memberId,CallBack callBack);
        void getAllBanners(CallBack callBack);

    }

    /**
     * Every DataModel method takes this callback raw, so the compiler does not tie T to the list
     * type that each request yields.
     */
    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }
    interface CommunityView extends IView {
        void cityInfo(List<CityInfo> cityInfo);
        void locationInfo(List<CityInfo> cityInfo);
        void CommunityInfo(List<BuildingInfo> buildingInfo);
        void successMsgData(List<MessageListInfo> msgList);
        void successBanners(List<BannersEntity> bannersEntities);
    }

}
