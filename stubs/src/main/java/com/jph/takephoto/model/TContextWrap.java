/*
 * Small working replacement of TakePhoto's TContextWrap, written from the app's calls: the activity a
 * permission check runs in.
 */
package com.jph.takephoto.model;

import android.app.Activity;

/**
 * Wraps the activity that asks for permissions and receives their results.
 */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
