package com.belnofen.communityinfo.model.collect;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Contract for collecting a household: photo uploads, saving the record and setting the login
 * password.
 */
public interface CollectContract {
    interface DataModel {
        void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, CallBack callBack);

        void uploadPic(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, CallBack callBack);

        void saveInfo(RxAppCompatActivity activity, HouseholdInfo householdInfo, CallBack callBack);

        void resetPassword(Long memberId, String phoneNum, String password, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface CollectView extends IView {
        /**
         * type is the caller's tag handed back with the upload's result.
         */
        void uploadData(FileInfo fileInfo, int type);

        void saveData(String msg);
    }
}
