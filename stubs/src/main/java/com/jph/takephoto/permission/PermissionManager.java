/*
 * Small working replacement of TakePhoto's PermissionManager, written from the app's calls: checks and
 * requests the permissions a TakePhoto call needs and replays the call once they are granted.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Taking a photo needs the camera and storage permissions (those of them the app's manifest
 * declares); picking goes through the picking app's granted Uris and needs none.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 2000;
    private static final String[] CAPTURE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permission state of a TakePhoto call.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    /**
     * NOT_NEED or GRANTED when the call may run now; WAIT after asking the user for the missing
     * permissions, whose answer arrives in the activity's onRequestPermissionsResult.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromCapture".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> declared = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        List<String> missing = new ArrayList<>();
        for (String permission : CAPTURE_PERMISSIONS) {
            if (declared.contains(permission)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * Reads the user's answer to the request made by checkPermission.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        boolean camera = true;
        boolean storage = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    camera = false;
                } else {
                    storage = false;
                }
            }
        }
        if (camera && storage) {
            return TPermissionType.GRANTED;
        }
        if (camera) {
            return TPermissionType.ONLY_STORAGE_DENIED;
        }
        return storage ? TPermissionType.ONLY_CAMERA_DENIED : TPermissionType.DENIED;
    }

    /**
     * GRANTED replays the held call on the proxy; a denial is reported through the listener's
     * takeFail, which shows it in the activity.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        String msg;
        switch (type) {
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        listener.takeFail(new TResult(new ArrayList<TImage>()), String.valueOf(e.getCause() != null ? e.getCause() : e));
                    }
                }
                return;
            case DENIED:
                msg = "没有拍照和存储权限";
                break;
            case ONLY_CAMERA_DENIED:
                msg = "没有拍照权限";
                break;
            case ONLY_STORAGE_DENIED:
                msg = "没有读写存储权限";
                break;
            default:
                return;
        }
        listener.takeFail(new TResult(new ArrayList<TImage>()), msg);
    }
}
