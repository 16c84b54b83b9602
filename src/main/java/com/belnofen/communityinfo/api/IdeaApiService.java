/*
 * Declares the HTTP endpoints as Retrofit methods that return RxJava Observables, and
 * RetrofitHelper builds an implementation against a base address that relative paths resolve
 * against. Parameters travel three ways: @QueryMap and @Query put them in the query string even on
 * POST, @FieldMap with @FormUrlEncoded puts them in a form body, and @Body hands an object to the
 * converter as the request body. Methods that take @Url ignore the base address and use the full
 * address the caller gives.
 */
package com.belnofen.communityinfo.api;

import com.base.http.net.download.DownloadRequest;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.entity.ConsultationInfo;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.LoginInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.MyCarInfo;
import com.belnofen.communityinfo.entity.MyHouseInfo;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.entity.OpenDoorInfo;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.belnofen.communityinfo.entity.RoomTokenEntity;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;
import com.belnofen.communityinfo.entity.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IdeaApiService {

    /**
     * Sends the prebuilt RequestBody unchanged to a fixed relative path.
     */
    @POST("地址")
    Observable<String> updateImage(@Body RequestBody requestBody);

    /**
     * 图片上传普通接口
     */
    @Multipart
    @POST
    Observable<FileInfo> uploadFile(@Url String url, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> params);

    /**
     * Same shape as uploadFile: the caller supplies the address, the multipart parts form the
     * body, and params go into the query string.
     */
    @Multipart
    @POST
    Observable<FileInfo> uploadFileID(@Url String url, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> params);

    /**
     * Signature identical to uploadFile, differing only in name.
     */
    @Multipart
    @POST
    Observable<FileInfo> uploadFilePerson(@Url String url, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> params);

    /**
     * Also identical to uploadFile, so the endpoint is chosen entirely by the url argument.
     */
    @Multipart
    @POST
    Observable<FileInfo> uploadPic(@Url String url, @Part List<MultipartBody.Part> parts, @QueryMap Map<String, Object> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("file/download")
    Observable<ResponseBody> downloadFile(@FieldMap Map<String, Object> parameters);

    /**
     * Same path, but the service's converter serializes the DownloadRequest as the request body.
     */
    @POST("file/download")
    Observable<ResponseBody> downloadFile(@Body DownloadRequest download);

    /**
     * The id is substituted into the path, and the raw, unparsed body is returned.
     */
    @GET("address/{id}")
    Observable<ResponseBody> login(@Path("id") String id);

    // 登陆
    @POST("common/phoneLogin")
    Observable<LoginInfo> loginAccount(@QueryMap Map<String,String> parameters);

    //新登录接口
    @POST("common/newphoneLogin")
    Observable<LoginInfo> newphoneLogin(@QueryMap Map<String,String> parameters);

    // 发送验证码
    @GET("common/phoneCode/get")
    Observable<String> getPhoneCode(@Query("phoneNum") String phoneNum);

    /**
     * 重置密码
     */
    @POST("common/resetPwd")
    Observable<String> resetPassword(@QueryMap Map<String, Object> parameter);

    /**
     * 根据APP类型获取版本更新
     */
    @GET("common/appUpgrade/list")
    Observable<List<VersionInfo>> checkVersion(@Query("applicationId") String applicationId);


    /**
     * 获取地区信息
     */
    @POST("common/dictRegion/list")
    Observable<List<CityInfo>> getCity(@QueryMap Map<String, Object> parameters);

    /**
     * 获取room token
     * @param room 房间id
     * @param user 用户id
     */
    @GET("stream/roomToken")
    Observable<RoomTokenEntity> GET_ROOM_TOKEN(@Query("room") String room,@Query("user") String user);

    /**
     * 新闻资讯
     */
    @GET
    Observable<String> newsInfo(@Url String url);

    /**
     * Sends one string as the query parameter named params.
     */
    @POST("client/login")
    Observable<String> testUrl(@Query("params") String params);

    /**
     * 扫码登录
     */
    @POST("scanCodeLogin")
    Observable<String> scanCodeLogin(@QueryMap Map<String, String> parameters);

    /**
     * 修改信息
     */
    @POST("faced/buildingMember/save")
    Observable<String> saveInfo(@QueryMap Map<String, Object> parameters);

    /**
     * 查询蓝牙配置信息
     */
    @POST("faced/queryBluetoothPreferencesFlay")
    Observable<String> getBleSetting(@QueryMap Map<String, String> parameters);

    /**
     * 设置蓝牙配置信息
     */
    @POST("faced/updateBluetoothPreferences")
    Observable<String> upBle(@QueryMap Map<String, String> parameters);

    /**
     * 扫描蓝牙信息
     */
    @FormUrlEncoded
    @POST("faced/bluetoothAddress")
    Observable<String> scanBluetoothAddress(@FieldMap Map<String, String> parameters);

    /**
     * 请求超时
     */
    @GET("faced/timeoutReject")
    Observable<String> timeoutReject(@QueryMap Map<String, Object> parameters);

    /**
     * 活体检测
     */
    @GET("faced/livenessprobe")
    Observable<String> livenessprobe(@QueryMap Map<String, Object> parameters);

    /**
     * Takes no arguments, so the POST carries no query parameters and an empty body.
     */
    @POST("common/querybanner")
    Observable<List<BannersEntity>> getAppBanners();

    @GET("common/buildingTownInfo/list")
    Observable<List<BuildingInfo>> getBuildInfo();

    /**
     * Same path as getBuildInfo, narrowed by the countyCd query parameter.
     */
    @GET("common/buildingTownInfo/list")
    Observable<List<BuildingInfo>> getBuildInfo4(@Query("countyCd") int countyCd);

    /**
     * Lists buildings filtered by townId; getBuildInfo3 below lists houses by buildingId in the
     * same way.
     */
    @GET("common/buildingInfo/list")
    Observable<List<SpecificBuildingInfo>> getBuildInfo2(@Query("townId") String townId);

    @GET("common/buildingHouse/list")
    Observable<List<HouseInfo>> getBuildInfo3(@Query("buildingId") String buildingId);

    /**
     * Houses linked to one member, parsed as MyHouseInfo rather than HouseInfo.
     */
    @GET("common/memberBuildingHouse/list")
    Observable<List<MyHouseInfo>> getHouseInfo(@Query("memberId") String memberId);

    /**
     * Notice list, with string-only parameters that go into the query string.
     */
    @POST("common/notice/list")
    Observable<List<MessageListInfo>> getMsgData(@QueryMap Map<String, String> parameters);

    @POST("common/queryConsultationList")
    Observable<List<ConsultationInfo>> getConsList(@QueryMap Map<String, Object> parameters);

    /**
     * Returns the server's reply as a String rather than as a parsed entity.
     */
    @POST("common/addConsultation")
    Observable<String> addConsultation(@QueryMap Map<String, Object> parameters);

    /**
     * 意见反馈: memberId, content, picUrl
     */
    @POST("common/addFeedback")
    Observable<String> addFeedback(@QueryMap Map<String, Object> parameters);

    /**
     * 车牌
     */
    @GET("common/addTcCaridentifyNumber")
    Observable<String> addMyCarList(@QueryMap Map<String, Object> parameters);

    /**
     * Unlike the add and delete calls, which return plain strings, this one parses a list of
     * MyCarInfo; all three use GET with a query map.
     */
    @GET("common/queryTcCaridentifyNumber")
    Observable<List<MyCarInfo>> getMyCarList(@QueryMap Map<String, Object> parameters);

    @GET("common/delTcCaridentifyNumber")
    Observable<String> delMyCarList(@QueryMap Map<String, Object> parameters);


    /**
     * Reply to a consultation, with parameters in the query string like the other common calls.
     */
    @POST("common/addReply")
    Observable<String> addConsReply(@QueryMap Map<String, Object> parameters);

    @POST("common/addRepair")
    Observable<String> addRepair(@QueryMap Map<String, Object> parameters);

    /**
     * Calls the reply-list path but parses a single ConsultationInfo, not a list.
     */
    @POST("common/queryReplyList")
    Observable<ConsultationInfo> getConsInfo(@QueryMap Map<String, Object> parameters);

    /**
     * Repair list; addRepair creates entries and selectRepairTypeList supplies the types.
     */
    @POST("common/queryRepairList")
    Observable<List<RepairInfo>> selectRepairList(@QueryMap Map<String, Object> parameters);

    /**
     * Takes no arguments and parses the same LifeTypeEntity type as getLifeTypeList.
     */
    @POST("common/selectRepairTypeList")
    Observable<List<LifeTypeEntity>> selectRepairTypeList();

    /**
     * Save and publish below take the same kind of map but post to different paths.
     */
    @POST("common/forum/save")
    Observable<String> savePublishNews(@QueryMap Map<String, Object> parameters);

    @POST("common/forum/publish")
    Observable<String> publishNews(@QueryMap Map<String, Object> parameters);

    /**
     * 查询我的发布列表
     */
    @GET("common/forum/selectPostByMap")
    Observable<MyPublishInfo> getPublishList(@QueryMap Map<String, Object> parameters);

    /**
     * 查询物业联系电话
     */
    @GET("common/queryCommunityContactNumber")
    Observable<List<PropertyPhoneInfo>> getPropertyPhoneList(@QueryMap Map<String, Object> parameters);

    /**
     * String-only parameter map, as in openDoor below.
     */
    @POST("common/memberClient/list")
    Observable<List<OpenDoorInfo>> getOpenDoorList(@QueryMap Map<String, String> parameters);

    @POST("common/deviceOpenDoor")
    Observable<String> openDoor(@QueryMap Map<String, String> parameters);

    /**
     * 按地区编码获取地区信息
     */
    @GET("common/dictRegion/list")
    Observable<List<CityInfo>> getLocation(@Query("regionCd") int regionCd);


    /**
     * 获取分享链接
     */
    @GET("common/openpwd/get")
    Observable<List<SharePwdInfo>> getShareData(@Query("memberId") long memberId);


    /**
     * 分享成功回调
     */
    @POST("common/addSharingRecords")
    Observable<String> shareSuccess(@QueryMap Map<String, Object> parameters);

    /**
     * 获取大小分类
     */
    @GET("common/forum/selectPostTypeName")
    Observable<List<LifeTypeEntity>> getLifeTypeList();

    /**
     * 根据分类获取列表
     */
    @GET("common/forum/selectPostByMap")
    Observable<LifeInfoEntity.Data> getLifeInfoListByType(@QueryMap Map<String, Object> parameters);


//房建信息
    @POST("https://partner.example/api.php/nb/getCustomerRegionList")
    Observable<Object> getCustomerRegionList(@Body Map<String,String> parameters);


    /**
     * An absolute address replaces the base address; unlike getCustomerRegionList, the parameters
     * go in the query string, not the body.
     */
    @POST("https://partner.example/api.php/nb/saveCustomerInstallInfo")
    Observable<Object> saveCustomerInfo(@QueryMap Map<String,String> parameters);

}
