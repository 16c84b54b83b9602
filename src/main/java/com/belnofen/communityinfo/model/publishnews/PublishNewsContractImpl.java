/*
 * Carries out the news requests against the API service from RetrofitHelper. Each method packs its
 * arguments into a map, or builds fixed fields, and runs the call through RxUtil's scheduler
 * helper. It then hands the outcome to the given CallBack: success with the response body, fail
 * with a message. Calls return at once, and the callback fires later when the request finishes.
 * Three methods subscribe with the project's DefaultObserver; getLifeInfoType uses RxJava's own
 * observer and builds its failure message from the raw exception.
 */
package com.belnofen.communityinfo.model.publishnews;

import android.util.Log;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PublishNewsContractImpl implements PublishNewsContract.DataModel {

    @Override
    public void publishNews(String title, String content, String authorId, String phone, String communityId, String
            category, String picUrl, final PublishNewsContract.CallBack back) {
        // Map keys are the request field names. A null argument is still stored under its key,
        // since HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("authorId", authorId);
        map.put("phone", phone);
        map.put("communityId", communityId);
        map.put("category", category);
        map.put("picUrl", picUrl);
        RetrofitHelper.getApiService(null).publishNews(map)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void savePublishNews(String postId, String title, String content, String communityId, String category, String picUrl, final PublishNewsContract.CallBack back) {
        // Same fields as publishNews, except that postId replaces authorId and phone.
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("title", title);
        map.put("content", content);
        map.put("communityId", communityId);
        map.put("category", category);
        map.put("picUrl", picUrl);
        RetrofitHelper.getApiService(null).savePublishNews(map)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void getLifeInfoType(final PublishNewsContract.CallBack back) {
        RetrofitHelper.getApiService(null).getLifeTypeList()
                .compose(RxUtil.<List<LifeTypeEntity>>rxSchedulerHelper())
                .subscribe(new io.reactivex.observers.DefaultObserver<List<LifeTypeEntity>> () {
                    @Override
                    public void onNext(List<LifeTypeEntity> value) {
                        back.success(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null; the log then reads error====null and fail
                        // receives null.
                        Log.e("Info", "error====" + e.getMessage());
                        back.fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> part, final PublishNewsContract.CallBack back) {
        // The same upload address is written again in RepairContractImpl and
        // FireControlContractImpl. Changing the endpoint means changing every copy.
        String url = "http://www.community.example/common/app/upload";
        Map<String, Object> map = new HashMap<>();
        // sceneType picks the form fields. 0 gives scene person with isHeadPic true. 1 gives scene
        // person with no isHeadPic key at all. 2 gives scene life with isHeadPic false. Any other
        // value leaves the map empty.
        if (sceneType == 0) {
            map.put("scene", "person");
            map.put("isHeadPic", true);
        } else if (sceneType == 1){
            map.put("scene", "person");
        } else if (sceneType == 2) {
            map.put("scene", "life");
            map.put("isHeadPic", false);
        }
        RetrofitHelper.getApiService(null).uploadFile(url, part, map)
                .compose(RxUtil.<FileInfo>rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }
}
