/*
 * Small working replacement of the OCR camera UI's CameraActivity, written from the app's calls: it takes
 * the ID-card photo with the device's camera app (MediaStore.ACTION_IMAGE_CAPTURE) into the path of extra
 * "outputFilePath".
 */
package com.gamerole.orcameralib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

/**
 * Returns RESULT_OK, with the extras "outputFilePath" and "contentType" (IDCardFront/IDCardBack)
 * handed back, once the camera app has written the file; RESULT_CANCELED otherwise. The camera
 * writes through the app's FileProvider (authority: package name + ".fileprovider"). When the
 * manifest declares the camera permission, it is asked for first.
 */
public class CameraActivity extends Activity {
    private static final int CAPTURE = 1;
    private static final int PERMISSION = 2;
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("outputFilePath");
        if (path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        outputFile = new File(path);
        if (savedInstanceState != null) {
            return;
        }
        if (needsCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION);
        } else {
            startCamera();
        }
    }

    private boolean needsCameraPermission() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, "没有拍照权限", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void startCamera() {
        File parent = outputFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Uri target;
        try {
            target = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);
        } catch (IllegalArgumentException e) {
            target = Uri.fromFile(outputFile);
        }
        // Unlike the OCR library's own CameraActivity, which shows its own preview with a
        // card-shaped frame and crops the photo to it, this stub returns the camera app's whole
        // photo without cropping.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有找到相机应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && outputFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("outputFilePath", outputFile.getPath());
            result.putExtra("contentType", getIntent().getStringExtra("contentType"));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
