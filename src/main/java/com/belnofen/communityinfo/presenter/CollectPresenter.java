/*
 * Turns the collect screen's actions into CollectContractImpl requests and routes each reply to
 * the view. Uploads go to uploadData, saves to saveData, password resets to showMessage, and every
 * failure to showError. File lists are converted to multipart parts here, before the model sees
 * them. Each call returns at once, and the view is looked up only when the reply arrives.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.belnofen.communityinfo.model.collect.CollectContractImpl;
import com.belnofen.communityinfo.utils.manager.FileUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class CollectPresenter extends BasePresenter<CollectContract.CollectView> {
    private CollectContractImpl collectContract;

    public CollectPresenter(CollectContractImpl collectContract) {
        this.collectContract = collectContract;
    }

    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<File> files, final int type) {
        // Every file is sent under the part name file.
        List<MultipartBody.Part> part = FileUtil.files2Parts("file", files);
        collectContract.uploadFile(sceneType, activity, part, new CollectContract.CallBack<FileInfo>() {
            @Override
            public void success(FileInfo data) {
                // type is not sent to the server. It comes back untouched, so the view can tell
                // which upload this result answers.
                getView().uploadData(data, type);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void uploadPic(int sceneType, RxAppCompatActivity activity, List<File> files, final int type) {
        List<MultipartBody.Part> part = FileUtil.files2Parts("file", files);
        // Same flow as uploadFile but through the model's uploadPic request; the result still
        // lands in uploadData with the caller's type.
        collectContract.uploadPic(sceneType, activity, part, new CollectContract.CallBack<FileInfo>() {
            @Override
            public void success(FileInfo data) {
                getView().uploadData(data, type);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void saveInfo(RxAppCompatActivity activity, HouseholdInfo householdInfo) {
        collectContract.saveInfo(activity, householdInfo, new CollectContract.CallBack<String>() {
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

    public void resetPassword(Long memberId, String phoneNum, String password) {
        // The reply string is shown as a plain message, not passed to saveData.
        collectContract.resetPassword(memberId, phoneNum, password, new CollectContract.CallBack<String>() {
            @Override
            public void success(String message) {
                getView().showMessage(message);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
