/*
 * Turns feedback, household-info and file-upload requests into API calls and relays each
 * DefaultObserver outcome to the given callback. feedback builds its map from its arguments and
 * uses the scheduler helper without an activity, while saveInfo and uploadFile pass the
 * RxAppCompatActivity to RxUtil's helper. saveInfo converts the HouseholdInfo object into a map
 * through a JSON round trip before sending it.
 */
package com.belnofen.communityinfo.model.feedback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.google.gson.Gson;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FeedbackContractImpl implements FeedbackContract.DataModel {
    @Override
    public void feedback(Long memberId, String message, String picUrl, final FeedbackContract.CallBack callBack) {
        // The typed text goes as content with the uploaded picture's url ("" without one).
        Map<String, Object> map = new HashMap<>();
        // memberId is a boxed Long and is put as is, so a null id becomes a null map value.
        map.put("memberId", memberId);
        map.put("content", message);
        map.put("picUrl", picUrl);
        // The <String> witness sets the generic helper's type to the String result that the
        // observer expects.
        RetrofitHelper.getApiService(null).addFeedback(map).compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, final CollectContract.CallBack callBack) {
        // sceneType 0 sends scene "person" plus isHeadPic true. 1 sends only scene "person".
        // Any other value sends an empty map.
        Map<String, Object> map = new HashMap<>();
        if (sceneType == 0) {
            map.put("scene", "person");
            map.put("isHeadPic", true);
        } else if (sceneType == 1) {
            map.put("scene", "person");
        }
        // The upload goes to a full address given here rather than a relative path, along with the
        // parts and the scene map, and the answer is a single FileInfo.
        RetrofitHelper.getApiService(null).uploadFile("http://www.community.example/common/app/upload", parts, map)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void saveInfo(RxAppCompatActivity activity, HouseholdInfo householdInfo, final CollectContract.CallBack callBack) {
        // Gson writes householdInfo to JSON and fastjson reads it back as a Map, so the keys are
        // the field names Gson produces. Gson leaves out null fields by default, so an unset field
        // is missing from the map rather than sent as null.
        Map<String, Object> map = JSON.parseObject(new Gson().toJson(householdInfo), new TypeReference<Map<String, Object>>() {
        });
        // Writes the whole map to the debug log under the tag MC before sending.
        Log.d("MC", map.toString());
        RetrofitHelper.getApiService(null).saveInfo(map).compose(RxUtil.rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });

    }
}
