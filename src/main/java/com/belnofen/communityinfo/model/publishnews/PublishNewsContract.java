/*
 * Declares the contract for publishing and saving community news. DataModel issues the requests,
 * PublishNewsView receives the results, and CallBack carries each reply from one to the other.
 * DataModel methods take a raw CallBack, so nothing at compile time ties the type handed to
 * success to the type the caller declared. A mismatch only shows up as a cast failure inside the
 * caller's callback.
 */
package com.belnofen.communityinfo.model.publishnews;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import okhttp3.MultipartBody;

public interface PublishNewsContract {
    interface DataModel {
        void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> part, CallBack back);

        void publishNews(String title, String content, String authorId, String phone, String communityId, String category, String picUrl, CallBack back);

        /**
         * Unlike publishNews, savePublishNews takes a postId and no authorId or phone.
         */
        void savePublishNews(String postId, String title, String content, String communityId, String category, String picUrl, CallBack back);

        void getLifeInfoType(CallBack back);
    }

    interface PublishNewsView extends IView {
        void uploadData(FileInfo fileInfo, int type);
        void successMsg(Object obj);
        void lifeInfoTypeResult(List<LifeTypeEntity> data);
    }


    interface CallBack<T> {
        void success(T data);
        void fail(String msg);
    }
}
