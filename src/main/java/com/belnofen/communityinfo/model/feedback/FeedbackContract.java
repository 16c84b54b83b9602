/*
 * Declares the feedback screen's contract. DataModel sends feedback text with a picture url, saves
 * household info and uploads multipart files. feedbackView receives the feedback result, the save
 * message, and the uploaded file's info together with its type.
 */
package com.belnofen.communityinfo.model.feedback;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import okhttp3.MultipartBody;

public interface FeedbackContract {
    interface DataModel{
        void feedback(Long memberId, String message, String picUrl, CallBack callBack);

        /**
         * saveInfo and uploadFile take CollectContract.CallBack instead of this contract's
         * CallBack, so callers must pass the collect module's callback type.
         */
        void saveInfo(RxAppCompatActivity activity,HouseholdInfo householdInfo, CollectContract.CallBack callBack);
        void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> parts, CollectContract.CallBack callBack);

    }
    interface CallBack<T>{
        void success(T t);

        void fail(String msg);
    }
    interface feedbackView extends IView{
         void successFeddback(String msg);
         void saveData(String msg);
         void uploadData(FileInfo fileInfo, int type);
     }
}
