package com.belnofen.communityinfo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.belnofen.communityinfo.utils.manager.ActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's activities. onCreate takes the layout from getLayoutResId (before the content
 * view is set), binds the views, creates and attaches the presenter, then calls initWidget and
 * initData, so all of these are ready when super.onCreate returns.
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity implements IView {

    /** Request code of requestPermission; other codes are left to subclasses. */
    private static final int PERMISSION_REQUEST_CODE = 0x7B01;

    protected P mPresenter;

    private ProgressDialog loadingDialog;

    public abstract int getLayoutResId(Bundle savedInstanceState);

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        setContentView(getLayoutResId(savedInstanceState));
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initWidget();
        initData(savedInstanceState);
    }

    protected void initWidget() {
    }

    /**
     * Also called again by subclasses with a null Bundle to reload.
     */
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the one loading dialog of this activity; a second call while it shows does nothing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it shows.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Starts cls with the bundle as extras (none when it is null).
     */
    public void goTo(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(intentFor(context, cls, bundle));
    }

    public void goToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        activity.startActivityForResult(intentFor(activity, cls, bundle), requestCode);
    }

    static Intent intentFor(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Asks for the permissions not yet granted; nextStep runs once all of them are granted.
     */
    public void requestPermission(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            nextStep();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Continuation after requestPermission, when every permission is granted.
     */
    public void nextStep() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        nextStep();
    }
}
