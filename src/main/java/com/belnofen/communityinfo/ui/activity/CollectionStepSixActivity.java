/*
 * Runs the last collection step, where the user supplies a face photo by shooting it in
 * FaceDetectorActivity or by picking one image through TakePhoto, and the chosen file is sent with
 * mPresenter.uploadPic. The presenter answers in uploadData, which accepts the photo only when its
 * features value is the string "true", shows it and sets isUpload. Only after that does the next
 * button copy the stored URL into the shared user info and call saveInfo, whose reply in saveData
 * opens MainActivity. TakePhoto must exist before any pick, so onCreate builds it first. Its
 * permission checks come back through invoke and onRequestPermissionsResult.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.belnofen.communityinfo.model.collect.CollectContractImpl;
import com.belnofen.communityinfo.presenter.CollectPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.permission.PermissionUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollectionStepSixActivity extends BaseActivity<CollectPresenter> implements CollectContract.CollectView, TakePhoto.TakeResultListener, InvokeListener {


    /**
     * Built lazily by getTakePhoto. The dialog listener and onActivityResult use this field
     * directly, so they rely on onCreate having created it.
     */
    private TakePhoto takePhoto;
    /**
     * Pending TakePhoto call that invoke keeps while permission is still being requested;
     * onRequestPermissionsResult resumes it.
     */
    private InvokeParam invokeParam;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Dialog dialog;
    /**
     * Tags the launch of FaceDetectorActivity. The result is recognised by its result code
     * RESULT_FACE, not by this request code.
     */
    private static final int FACE_REQUEST_CODE = 3030;
    /**
     * Becomes true once the server accepts a photo, and gates the next button. A later rejected
     * photo does not reset it, so fileUrl keeps the last accepted value.
     */
    private boolean isUpload = false;
    /**
     * Relative path returned by the upload. It is shown with a server prefix and saved as the
     * user's picture URL.
     */
    private String fileUrl;

    @BindView(R.id.upload_face)
    ImageView uploadFace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得TakePhoto实例
        getTakePhoto().onCreate(savedInstanceState);
        takePhoto = getTakePhoto();
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_six;
    }

    /**
     * Creates TakePhoto once, wrapped by TakePhotoInvocationHandler with this activity as
     * InvokeListener, so permission-guarded calls first pass through invoke. The same first call
     * sets a 1:1 crop that uses the system cropper instead of TakePhoto's own. It also sets
     * compression to at most 50*1024 = 51200 bytes and 800 pixels. cropOptions and compressConfig
     * stay null until this runs.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            //设置裁剪参数
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            //设置压缩参数
            compressConfig = new CompressConfig.Builder().setMaxSize(50*1024).setMaxPixel(800).create();
            //设置为需要压缩
            takePhoto.onEnableCompress(compressConfig,true);
        }
        return takePhoto;
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter(new CollectContractImpl());
    }

    @Override
    public void showError(String msg) {
        T.showShort(CollectionStepSixActivity.this,msg);
    }

    /**
     * The photo area opens the source dialog. The next button does nothing until uploadData has
     * set isUpload, so the user info is saved only with an accepted picture; saveInfo's reply
     * arrives in saveData.
     */
    @OnClick({R.id.upload_face, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_face:
                openPhotoDialog();
                break;
            case R.id.next_btn:
                if (isUpload) {
                    DataUtils.getUserInfo().setPicUrl(fileUrl);
                    mPresenter.saveInfo(this, DataUtils.getUserInfo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback for uploadPic, and a null fileInfo is ignored. The photo counts only when
     * getFeatures() is exactly "true"; the comparison starts from the literal, so a null value
     * just leads to the rejection message. Acceptance stores the URL, loads the image into the
     * photo view and unlocks the next button.
     */
    @Override
    public void uploadData(FileInfo fileInfo, int type) {
        if (fileInfo != null) {
            if ("true".equals(fileInfo.getFeatures())) {
                fileUrl = fileInfo.getUrl();
                Glide.with(this).load("http://www.communityinfo.example/" + fileUrl).into(uploadFace);
                isUpload = true;
            } else {
                T.show(this, "照片不符合规范，请重新选择照片或拍照", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Success reply to saveInfo: passes msg to T.showShort and then moves to MainActivity.
     */
    @Override
    public void saveData(String msg) {
        T.showShort(this,msg);
        SharePreUtil.getString("pre", getApplicationContext(), "pwd");
        goTo(this,MainActivity.class,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handed to TakePhoto, which then reports through
        // takeSuccess, takeFail or takeCancel.
        if (resultCode == RESULT_OK) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        // FaceDetectorActivity returns RESULT_FACE with the shot's path under the "filepath"
        // extra, so data and its extras must be present here. The file is uploaded as a
        // one-element list with the same call takeSuccess makes.
        if (resultCode == FaceDetectorActivity.RESULT_FACE) {
            Bundle b = data.getExtras();
            String filePath = b.getString("filepath");
            List<File> files = new ArrayList<>();
            File file = new File(filePath);
            files.add(file);
            mPresenter.uploadPic(0,this, files, 0);
        }
    }

    /**
     * Shows the source dialog, reading the layout's views from SelectDialog.inflate right after
     * openCenterDialog, so the lookups follow that call. The dialog is not cancelable, so back
     * presses do not close it; each of its three buttons dismisses it.
     */
    private void openPhotoDialog() {
        dialog = SelectDialog.openCenterDialog(this, R.layout.photo_select_dialog);
        View inflate = SelectDialog.inflate;
        // Inside this method, this local TextView hides the takePhoto field. onClickListener below
        // still sees the TakePhoto field.
        TextView takePhoto = inflate.findViewById(R.id.takePhoto);
        TextView choosePhoto = inflate.findViewById(R.id.choosePhoto);
        Button cancel_setImg = inflate.findViewById(R.id.cancel_setImg);
        takePhoto.setOnClickListener( onClickListener );
        choosePhoto.setOnClickListener( onClickListener );
        cancel_setImg.setOnClickListener( onClickListener );
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Shared by the three dialog buttons. Shooting goes to FaceDetectorActivity and returns
     * through onActivityResult. Picking asks TakePhoto for at most one cropped image, and its
     * result arrives in takeSuccess, takeFail or takeCancel.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_setImg:
                    dialog.dismiss();
                    break;
                case R.id.takePhoto:
                    Intent intent = new Intent(CollectionStepSixActivity.this, FaceDetectorActivity.class);
                    startActivityForResult(intent, FACE_REQUEST_CODE);
                    dialog.dismiss();
                    break;
                case R.id.choosePhoto:
                    // cropOptions was set by getTakePhoto, which onCreate has already called.
                    takePhoto.onPickMultipleWithCrop(1, cropOptions);
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Turns each returned image into a File from its original path, not from a cropped or
     * compressed path, and uploads the list. With a pick limit of 1 it normally holds one file.
     */
    @Override
    public void takeSuccess(TResult result) {
        List<File> files = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        for (TImage image: images){
            String originalPath = image.getOriginalPath();
            File file = new File(originalPath);
            files.add(file);
        }
        mPresenter.uploadPic(0,this, files, 0);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        T.showShort(this,msg);
    }

    @Override
    public void takeCancel() {
        T.showShort(this,getResources().getString(R.string.cancel_text));
    }

    /**
     * TakePhoto permission hook that returns the check result so the library knows whether to go
     * on. On WAIT the pending call is kept for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Forwards to PermissionManager only when PermissionUtils.verifyPermissions accepts
     * grantResults. Otherwise the saved invokeParam is not handed back, and the pending pick does
     * not resume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if( PermissionUtils.verifyPermissions(grantResults)){
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }
}
