/*
 * Sends the household collection requests: picture uploads with a scene map chosen by sceneType,
 * the household record flattened into a map, and the login password set by member id and phone.
 * All four end in answer, which picks the scheduler transform by whether an activity was given and
 * forwards the outcome to the callback. The class keeps no state beyond the upload address.
 */
package com.belnofen.communityinfo.model.collect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * Uploads go to the upload address as FeedbackContractImpl sends them; the household record is
 * saved as its non-null fields in the query.
 */
public class CollectContractImpl implements CollectContract.DataModel {
    /**
     * Both uploadFile and uploadPic pass this full address to the service call as its first
     * argument.
     */
    private static final String UPLOAD_URL = "http://www.community.example/common/app/upload";

    /**
     * sceneType 0 is a head (face) picture of a person, 1 any other picture of a person (ID card).
     */
    private static Map<String, Object> scene(int sceneType) {
        // Worked cases: sceneType 0 gives {scene=person, isHeadPic=true}, 1 gives {scene=person},
        // and any other value leaves the map empty, so the upload carries no scene fields.
        Map<String, Object> map = new HashMap<>();
        if (sceneType == 0) {
            map.put("scene", "person");
            map.put("isHeadPic", true);
        } else if (sceneType == 1) {
            map.put("scene", "person");
        }
        return map;
    }

    @Override
    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, CollectContract.CallBack callBack) {
        answer(RetrofitHelper.getApiService(null).uploadFile(UPLOAD_URL, parts, scene(sceneType)), activity, callBack);
    }

    @Override
    public void uploadPic(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, CollectContract.CallBack callBack) {
        answer(RetrofitHelper.getApiService(null).uploadPic(UPLOAD_URL, parts, scene(sceneType)), activity, callBack);
    }

    @Override
    public void saveInfo(RxAppCompatActivity activity, HouseholdInfo householdInfo, CollectContract.CallBack callBack) {
        // Writing the record with Gson and reading it back with fastjson turns its fields into map
        // keys under their JSON names, so a renamed HouseholdInfo field changes the key the server
        // receives.
        Map<String, Object> map = JSON.parseObject(new Gson().toJson(householdInfo), new TypeReference<Map<String, Object>>() {
        });
        answer(RetrofitHelper.getApiService(null).saveInfo(map), activity, callBack);
    }

    @Override
    public void resetPassword(Long memberId, String phoneNum, String password, CollectContract.CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("phoneNum", phoneNum);
        map.put("password", password);
        // No activity is given, so answer falls back to the transform that takes none.
        answer(RetrofitHelper.getApiService(null).resetPassword(map), null, callBack);
    }

    private static <T> void answer(Observable<T> call, RxAppCompatActivity activity, final CollectContract.CallBack callBack) {
        // A null activity selects the plain rxSchedulerHelper; otherwise the activity goes to the
        // overload that takes it.
        call.compose(activity == null ? RxUtil.<T>rxSchedulerHelper() : RxUtil.<T>rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<T>() {
                    @Override
                    public void onSuccess(T data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
