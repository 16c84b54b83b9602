/*
 * Sends feedback and its attachments through FeedbackContractImpl and routes each reply to the
 * feedback view. Uploads go to uploadData with the caller's type, saved household info to
 * saveData, feedback text to successFeddback, and every failure to showError. Files are turned
 * into multipart parts here, before the model sees them. Each call returns at once, and the view
 * is read only when the reply arrives.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.belnofen.communityinfo.model.feedback.FeedbackContract;
import com.belnofen.communityinfo.model.feedback.FeedbackContractImpl;
import com.belnofen.communityinfo.utils.manager.FileUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The upload and save callbacks here are built from CollectContract.CallBack; feedback uses the
 * feedback contract's own.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.feedbackView> {
    private FeedbackContractImpl feedbackContract;

    public FeedbackPresenter(FeedbackContractImpl feedbackContract) {
        this.feedbackContract = feedbackContract;
    }

    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<File> files, final int type) {
        // Every file goes under the part name file, as in CollectPresenter.
        List<MultipartBody.Part> part = FileUtil.files2Parts("file", files);
        feedbackContract.uploadFile(sceneType, activity, part, new CollectContract.CallBack<FileInfo>() {
            @Override
            public void success(FileInfo data) {
                // type is never sent; it comes back unchanged so the view can match the result to
                // its upload.
                getView().uploadData(data, type);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Sends the member's feedback text and picture url; the server's answer goes to successFeddback.
     */
    public void feedback(Long memberId, String message, String picUrl) {
        feedbackContract.feedback(memberId, message, picUrl, new FeedbackContract.CallBack<String>() {
            @Override
            public void success(String msg) {
                getView().successFeddback(msg);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void saveInfo(RxAppCompatActivity activity, HouseholdInfo householdInfo) {
        // saveInfo passes the activity and a HouseholdInfo, the same pair
        // CollectPresenter.saveInfo uses.
        feedbackContract.saveInfo(activity, householdInfo, new CollectContract.CallBack<String>() {
            @Override
            public void success(String msg) {
                getView().saveData(msg);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

}
