/*
 * Captures one photo through an outside camera app into a JPEG under the app's files directory,
 * then reports the file's path to the caller. onCreate picks the target file and then either
 * starts the capture or asks for the camera permission; onRequestPermissionsResult either starts
 * it or cancels. capture shares the file as a content URI and waits for the camera's result, which
 * onActivityResult checks. The file path is the only state kept across recreation:
 * onSaveInstanceState writes it and onCreate reads it back, so a result that lands on a recreated
 * activity still finds the file the camera wrote.
 */
package com.belnofen.communityinfo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * Takes the face photo with the device's camera app (front camera asked for, after the camera
 * permission) into a new file and answers result 3030 with its absolute path in extra "filepath";
 * RESULT_CANCELED when no photo was taken.
 */
public class FaceDetectorActivity extends Activity {
    public static final int RESULT_FACE = 3030;
    /**
     * Used as the request code for both the permission request and the camera launch.
     */
    private static final int CAPTURE = 1;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name comes from the current millis, e.g. face_<millis>.jpg, so each fresh start
        // writes a new file.
        file = new File(getFilesDir(), "face_" + System.currentTimeMillis() + ".jpg");
        // On recreation the saved path replaces the fresh name and nothing is launched again,
        // because the earlier capture request is still open and its result comes to
        // onActivityResult.
        if (savedInstanceState != null) {
            file = new File(savedInstanceState.getString("filepath"));
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAPTURE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void capture() {
        // The camera app cannot write to a plain path in private storage, so it gets a content URI
        // under the authority "<package>.fileprovider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // Without these grants the camera app could not write into the URI.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filepath", file.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // length() is 0 when the file is missing, so a camera that returns OK without writing
        // still yields RESULT_CANCELED.
        if (resultCode == RESULT_OK && file.length() > 0) {
            setResult(RESULT_FACE, new Intent().putExtra("filepath", file.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
