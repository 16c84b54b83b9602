/*
 * Presenter for the post-publishing screen. Each public method hands its arguments to
 * PublishNewsContractImpl with an anonymous callback that sends the success value to one view
 * method and any failure string to showError. Life-info types go to lifeInfoTypeResult as
 * delivered. Uploads are first turned into multipart parts, and the caller's type is carried back
 * to uploadData. getView() is read inside each callback when the reply arrives, not when the
 * request is made.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.publishnews.PublishNewsContract;
import com.belnofen.communityinfo.model.publishnews.PublishNewsContractImpl;
import com.belnofen.communityinfo.utils.manager.FileUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class PublishNewsPresenter extends BasePresenter<PublishNewsContract.PublishNewsView> {

    /**
     * Set once by the constructor and used by every request method; the presenter never creates
     * its own contract.
     */
    private PublishNewsContractImpl publishNewsContract;

    public PublishNewsPresenter(PublishNewsContractImpl publishNewsContract){
        this.publishNewsContract = publishNewsContract;
    }

    /**
     * Publishes a new post; setSavePublishNews saves an edited one. Both report success through
     * the same successMsg call, so the view cannot tell them apart by that callback.
     */
    public void setPublishNews(String title, String content, String authorId, String phone, String communityId, String category, String picUrl){
        publishNewsContract.publishNews(title, content, authorId, phone, communityId, category, picUrl, new PublishNewsContract.CallBack() {
            @Override
            public void success(Object msg) {
                getView().successMsg(msg);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Editing is keyed by postId and sends no authorId or phone, unlike setPublishNews.
     */
    public void setSavePublishNews(String postId, String title, String content, String communityId, String category, String picUrl){
        publishNewsContract.savePublishNews(postId, title, content, communityId, category, picUrl, new PublishNewsContract.CallBack() {
            @Override
            public void success(Object msg) {
                getView().successMsg(msg);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getLifeInfoType(){
        publishNewsContract.getLifeInfoType(new PublishNewsContract.CallBack<List<LifeTypeEntity>>() {
            @Override
            public void success(List<LifeTypeEntity> lifeTypeEntities) {
                getView().lifeInfoTypeResult(lifeTypeEntities);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void uploadFile(int requestCode, RxAppCompatActivity activity, List<File> files, final int type){
        // Builds the multipart parts from the files under the form field name "file" before the
        // request starts.
        List<MultipartBody.Part> list = FileUtil.files2Parts("file", files);
        // The contract receives type as its first argument; type is final so the anonymous
        // callback can capture it.
        publishNewsContract.uploadFile(type,activity, list, new PublishNewsContract.CallBack<FileInfo>() {
            @Override
            public void success(FileInfo fileInfo) {
                // The same type is handed back with the FileInfo, so a view with several upload
                // targets can match each reply to its request.
                getView().uploadData(fileInfo,type);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

}
