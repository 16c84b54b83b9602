/*
 * Collects the front and back photos of the resident's ID card as one step of a multi-step entry
 * flow. Tapping an empty slot opens a dialog to shoot the card with the card camera activity or
 * pick one image from the gallery through TakePhoto. Both routes hand the file to the presenter's
 * uploadFile together with selectType, and the presenter answers through uploadData with the
 * server path, which is shown with Glide and marks that side done. selectType and file must
 * survive the round trip to the camera or the picker, so they are saved with the instance state.
 * The next button requires both sides and stores both paths in the shared user info before opening
 * step six.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.gamerole.orcameralib.CameraActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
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
import com.belnofen.communityinfo.utils.permission.PermissionUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实有人口采集第五步
 *
 */

public class CollectionStepFiveActivity extends BaseActivity<CollectPresenter> implements CollectContract.CollectView, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Set only in uploadData; they decide whether tapping a slot previews the uploaded image or
     * picks a new one, and both must be true to continue.
     */
    private boolean isUploadZ, isUploadF;
    /**
     * Relative paths returned by the upload; they are joined to the server prefix for display and
     * preview and stored as-is in the user info.
     */
    private String fileUrlZ, fileUrlF;
    private Dialog dialog;
    /**
     * These values travel as the types argument to uploadFile and come back in uploadData, which
     * is how a finished upload finds its slot.
     */
    public static final int selectZ = 0;
    public static final int selectF = 1;
    /**
     * Which side is being filled; set on tap before the dialog opens and read when the upload
     * starts.
     */
    private int selectType;
    @BindView(R.id.upload_one)
    ImageView uploadOne;
    @BindView(R.id.upload_two)
    ImageView uploadTwo;
    private TakePhoto takePhoto;
    /**
     * Kept only when a permission check must wait, so the pending TakePhoto call can be resumed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto, the camera's file and the side being filled get the saved state, so that a
        // pick or shot still in progress survives the activity being recreated.
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
        takePhoto = getTakePhoto();
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
            selectType = savedInstanceState.getInt("selectType");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera writes to this file while another activity is in front; saving it lets
        // onActivityResult upload the right file even if this activity was recreated.
        outState.putSerializable("file", file);
        outState.putInt("selectType", selectType);
    }

    /**
     * 没有就创建,都是在这个类里面处理，完成了结果都是回调到这个类里面，所以只用一个对象就行
     *
     * @return takePhoto
     */
    public TakePhoto getTakePhoto() {
        // The invocation handler wraps TakePhotoImpl so its calls are first checked through
        // invoke(); this activity is passed both as context and as the result listener, so one
        // instance covers every callback.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_five;
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter(new CollectContractImpl());
    }

    @Override
    public void saveData(String json) {

    }

    @Override
    public void showError(String error) {
        T.showShort(this, error);
    }

    @OnClick({R.id.upload_one, R.id.upload_two, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_one:
                // isIdCard tells the dialog's camera option to open the front-side mode and
                // request code 1000.
                isIdCard = true;
                // Once a side is uploaded, tapping it opens a full view of the uploaded image
                // instead of picking again.
                if (isUploadZ) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("img_url", "http://www.community.example/" + fileUrlZ);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    selectType = selectZ;
                    openPhotoDialog();
                }
                break;
            case R.id.upload_two:
                // Back side: the camera option will use back-side mode and request code 1001.
                isIdCard = false;
                if (isUploadF) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("img_url", "http://www.community.example/" + fileUrlF);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    selectType = selectF;
                    openPhotoDialog();
                }
                break;
            case R.id.next_btn:
                // Both sides must be uploaded; otherwise a toast asks for the photos and the user
                // stays here.
                if (isUploadZ && isUploadF) {
                    // Written to the shared user info so the later steps read both paths from
                    // there.
                    DataUtils.getUserInfo().setCardPic1(fileUrlZ);
                    DataUtils.getUserInfo().setCardPic2(fileUrlF);
                    goTo(this, CollectionStepSixActivity.class, null);
                } else {
                    T.showShort(this, getResources().getString(R.string.upload_photo_text));
                }
                break;
        }
    }

    @Override
    public void uploadData(FileInfo fileInfo, int types) {
        // types echoes the selectType given to uploadFile; a value matching neither constant
        // changes nothing.
        switch (types) {
            case selectZ:
                fileUrlZ = fileInfo.getUrl();
                Glide.with(this).load("http://www.community.example/" + fileUrlZ).into(uploadOne);
                isUploadZ = true;
                break;
            case selectF:
                fileUrlF = fileInfo.getUrl();
                Glide.with(this).load("http://www.community.example/" + fileUrlF).into(uploadTwo);
                isUploadF = true;
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        List<File> files = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        for (TImage image : images) {
            String originalPath = image.getOriginalPath();
            File file = new File(originalPath);
            files.add(file);
        }
        mPresenter.uploadFile(1, this, files, selectType);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void takeCancel() {
        T.showShort(this, getResources().getString(R.string.cancel_text));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results reach TakePhoto only when verifyPermissions accepts the grant results; otherwise
        // invokeParam stays stored and the saved call is not resumed.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }


    private boolean isIdCard;
    File file;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes belong to TakePhoto and are forwarded only on RESULT_OK; 1000 and
        // 1001 below are the codes this class uses for the card camera.
        if (requestCode == 1008 || requestCode == 1006 || requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                takePhoto.onActivityResult(requestCode, resultCode, data);
            }
        }
        // A front-side shot is uploaded and also sent to OCR as the "front" side; a back-side shot
        // is only uploaded.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<File> files = new ArrayList<>();
            files.add(file);
            mPresenter.uploadFile(1, this, files, selectType);
            baiduOcr("front", file);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            List<File> files = new ArrayList<>();
            files.add(file);
            mPresenter.uploadFile(1, this, files, selectType);
        }
    }

    /**
     * 百度OCR识别身份证
     */
    private void baiduOcr(String type, File f) {
        // Recognition parameters: the given card side, orientation detection on, and image quality
        // 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(f);
        param.setIdCardSide(type);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        // Recognition runs asynchronously; the result and any error are only written to the log.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    Log.i("FJQ", "扫描结果===" + result);
                    result.getAddress().toString();
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.i("FJQ", "扫描失败===" + error.getMessage());
            }
        });
    }

    /**
     * 打开选择图片对话框
     */
    private void openPhotoDialog() {
        // SelectDialog.inflate is read after openCenterDialog returns, so the dialog must be
        // opened first for the buttons to be found.
        dialog = SelectDialog.openCenterDialog(this, R.layout.photo_select_dialog);
        View view = SelectDialog.inflate;
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView choosePhoto = view.findViewById(R.id.choosePhoto);
        Button cancel_setImg = view.findViewById(R.id.cancel_setImg);
        takePhoto.setOnClickListener(onClickListener);
        choosePhoto.setOnClickListener(onClickListener);
        cancel_setImg.setOnClickListener(onClickListener);
        dialog.show();
        // Not cancelable, so the dialog closes only through one of its three buttons.
        dialog.setCancelable(false);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
            switch (clicked.getId()) {
                case R.id.takePhoto:
                    // A new file named from the current time in milliseconds, in the app's private
                    // files directory, is created for each shot and kept in the field for
                    // onActivityResult.
                    file = new File(CollectionStepFiveActivity.this.getFilesDir(), System.currentTimeMillis() + ".jpg");
                    Uri imageUri = Uri.fromFile(file);
                    if (isIdCard) {
                        // 身份证正面拍摄
                        Intent intent = new Intent(CollectionStepFiveActivity.this, CameraActivity.class);
                        // The camera activity gets the output path as a string and writes the
                        // image there.
                        intent.putExtra("outputFilePath", "" + file);
                        intent.putExtra("contentType", "IDCardFront");
                        CollectionStepFiveActivity.this.startActivityForResult(intent, 1000);
                    } else {
                        // 身份证反面拍摄
                        Intent intent = new Intent(CollectionStepFiveActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath", "" + file);
                        intent.putExtra("contentType", "IDCardBack");
                        CollectionStepFiveActivity.this.startActivityForResult(intent, 1001);
                    }
                    dialog.dismiss();
                    break;
                case R.id.choosePhoto:
                    // 从相册选择一张
                    takePhoto.onPickMultiple(1);
                    dialog.dismiss();
                    break;
                case R.id.cancel_setImg:
                    //取消选择
                    dialog.dismiss();
                    break;
            }
        }
    };

}
