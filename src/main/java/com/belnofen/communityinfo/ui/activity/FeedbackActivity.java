/*
 * Collects a feedback message plus one image, uploads the image first, and then submits the text
 * together with the path the upload returned. Tapping the empty image slot opens a chooser dialog.
 * The chooser starts a TakePhoto capture or single pick. onActivityResult hands the result back to
 * TakePhoto, and takeSuccess passes the files to the presenter for upload. The presenter's
 * uploadData callback stores the path, shows the image and sets isUpload, which turns the slot
 * into a preview link and enables the next button. Permission checks run through invoke, which
 * saves a pending request for onRequestPermissionsResult to resume.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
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
import com.belnofen.communityinfo.model.feedback.FeedbackContract;
import com.belnofen.communityinfo.model.feedback.FeedbackContractImpl;
import com.belnofen.communityinfo.presenter.FeedbackPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.permission.PermissionUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen with a text box that counts remaining characters and a single image slot. Once the image
 * has been uploaded, tapping it opens a preview, and the next button sends the typed text with
 * its URL as feedback.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.feedbackView,TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.tell_et)
    EditText mTellEt;
    @BindView(R.id.back_image)
    ImageView back_image;
    @BindView(R.id.upload_face)
    ImageView uploadFace;
    /**
     * Chooser dialog created by openPhotoDialog; each button in onClickListener dismisses it.
     */
    private Dialog dialog;
    /**
     * Created lazily by getTakePhoto. onActivityResult and the dialog listener read this field
     * directly, so initData must have run before either is used.
     */
    private TakePhoto takePhoto;
    /**
     * Saved only when the permission check answers WAIT, so the pending TakePhoto call can be
     * resumed in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Path returned by the upload. It is prefixed with the server base for display and preview,
     * and sent unprefixed with the feedback.
     */
    private String fileUrl;//上传头像url
    /**
     * Set to true only in uploadData and never cleared here; it switches the image tap from
     * picking to previewing and gates the next button.
     */
    private boolean isUpload;


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_feedback_layout;
    }



    @Override
    public void showError(String errorMsg) {
        T.showShort(this,errorMsg);
    }


    @OnTextChanged(value = R.id.tell_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // Counter text is 200 minus the current length, e.g. 15 typed characters show "185/200".
        int length = s.length();
        mNumTv.setText(200 - length + "/200");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Restores TakePhoto's own state from the bundle; getTakePhoto also caches the instance in
        // the field.
        getTakePhoto().onCreate(savedInstanceState);
        takePhoto = getTakePhoto();

    }



    @OnClick({R.id.back_image, R.id.upload_face,R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.upload_face:
                // Before an upload, the tap opens the chooser; after it, the tap opens the
                // full-size preview instead.
                if(isUpload){
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    // Builds the same full URL that uploadData loaded with Glide; item index 0
                    // because there is only one image.
                    bundle.putSerializable("img_url", "http://www.app-server.example/" + fileUrl);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    openPhotoDialog();
                }
                break;
            case R.id.next_btn:
                // Without an uploaded image, the tap does nothing; otherwise it sends the user id,
                // the trimmed text and the stored path.
                if(isUpload){
                    mPresenter.feedback(DataUtils.getUserInfo().getId(), mTellEt.getText().toString().trim(), fileUrl);
                }
                break;
        }
    }

    @Override
    public void successFeddback(String msg) {
        T.showShort(this, msg);
        finish();
    }

    @Override
    public void uploadData(FileInfo info, int pos) {
        // Presenter callback after a successful upload; pos is not used because there is one slot.
        fileUrl = info.getUrl();
        Glide.with(this).load("http://www.app-server.example/" + fileUrl).into(uploadFace);
        isUpload = true;
    }

    @Override
    public void saveData(String msg) {
        T.showShort(this, msg);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps the implementation in a proxy that calls invoke() for a
            // permission check before TakePhoto methods run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {
        List<File> fileList = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        // Each picked or captured image becomes a File built from its original path, and the list
        // is uploaded as a single batch with index 0.
        for (TImage image : images) {
            String originalPath = image.getOriginalPath();
            fileList.add(new File(originalPath));
        }
        mPresenter.uploadFile(0, FeedbackActivity.this, fileList, 0);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        T.showShort(FeedbackActivity.this, msg);
    }

    @Override
    public void takeCancel() {
        T.showShort(this, getResources().getString(R.string.cancel_text));
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(new FeedbackContractImpl());
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is outstanding, so invokeParam is kept for the result
        // callback; other types are returned as they are.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The saved call is handed back to TakePhoto only when verifyPermissions accepts
        // grantResults.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes used by TakePhoto for its pick and capture results
        boolean isReturn = (requestCode == 1008 || requestCode == 1006 || requestCode == 1003);
        if (isReturn) {
            // Only successful results for these codes are forwarded, so TakePhoto never sees other
            // result codes through this path.
            if (resultCode == RESULT_OK) {
                takePhoto.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 打开头像的选对话框
     */
    private void openPhotoDialog() {
        dialog = SelectDialog.openCenterDialog(this, R.layout.photo_select_dialog);
        // Read right after openCenterDialog so the button lookups use the layout that call
        // inflated.
        View inflate = SelectDialog.inflate;
        // This local TextView hides the takePhoto field inside this method only; the click
        // listener still uses the field.
        TextView takePhoto = inflate.findViewById(R.id.takePhoto);
        TextView choosePhoto = inflate.findViewById(R.id.choosePhoto);
        Button cancel = inflate.findViewById(R.id.cancel_setImg);
        takePhoto.setOnClickListener(onClickListener);
        choosePhoto.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        dialog.show();
        // The dialog cannot be dismissed with back or an outside touch, so it closes only through
        // its three buttons.
        dialog.setCancelable(false);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takePhoto:
                    // The capture target is a new file in the external storage root, named with
                    // the current time in milliseconds and a .jpg suffix.
                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"));
                    takePhoto.onPickFromCapture(imageUri);

                    dialog.dismiss();
                    break;
                case R.id.choosePhoto:
                    // A limit of 1 keeps the gallery pick to a single image, matching the one
                    // upload slot.
                    takePhoto.onPickMultiple(1);
                    dialog.dismiss();
                    break;
                case R.id.cancel_setImg:
                    dialog.dismiss();
                    break;
            }
        }
    };
}
