/*
 * Small working replacement of TakePhoto's TakePhoto interface, written from the app's calls. It is an
 * interface so that TakePhotoInvocationHandler can wrap an implementation in a permission-checking proxy.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Takes a photo or picks pictures through Android's own apps and reports the files to a
 * TakeResultListener once the owning activity forwards onActivityResult.
 */
public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Opens the camera app, which writes the photo to outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Lets the user pick up to limit pictures.
     */
    void onPickMultiple(int limit);

    /**
     * Like onPickMultiple, then crops each picture to the options' aspect ratio.
     */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /**
     * enable true: the results are scaled down and re-encoded as the config says.
     */
    void onEnableCompress(CompressConfig config, boolean enable);

    /**
     * Receives the outcome of a capture or pick.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
