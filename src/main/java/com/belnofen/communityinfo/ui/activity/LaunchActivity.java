/*
 * Startup screen that asks LaunchPresenter to check the version by package name and then follows
 * its callbacks. isUpdate moves straight on, or shows a dialog whose two buttons are the only ways
 * forward. One hands the VersionInfo back to the presenter to download; the other goes on to
 * sign-in. progress writes the reported value into the status text while the download runs.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.VersionInfo;
import com.belnofen.communityinfo.model.launch.LaunchContract;
import com.belnofen.communityinfo.model.launch.LaunchContractImpl;
import com.belnofen.communityinfo.presenter.LaunchPresenter;
import com.belnofen.communityinfo.utils.show.T;

/**
 * 启动页: checks the version through LaunchPresenter; a newer version is offered and, when taken,
 * downloaded and handed to the presenter's own check and install. Otherwise, or when the offer is
 * declined, it goes on to sign-in.
 */
public class LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchContract.LaunchView {
    private TextView statusText;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public LaunchPresenter createPresenter() {
        return new LaunchPresenter(new LaunchContractImpl());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        statusText = findViewById(R.id.launch_status_tv);
        mPresenter.checkVersion(getPackageName());
    }

    @Override
    public void isUpdate(boolean isUpdate, final VersionInfo versionInfo) {
        if (!isUpdate) {
            nextStep();
            return;
        }
        // setCancelable(false) stops back and outside taps from closing the dialog, so the flow
        // cannot stop with neither button pressed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.launch_update_title)
                .setMessage(versionInfo.getName())
                .setCancelable(false)
                .setPositiveButton(R.string.launch_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status text changes before the download starts, so progress updates
                        // replace it.
                        statusText.setText(R.string.launch_downloading);
                        mPresenter.download(versionInfo);
                    }
                })
                .setNegativeButton(R.string.launch_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nextStep();
                    }
                })
                .show();
    }

    @Override
    public void progress(int progress) {
        // launch_progress is a format string that takes the reported value as its argument.
        statusText.setText(getString(R.string.launch_progress, progress));
    }

    /**
     * Goes on to sign-in.
     */
    @Override
    public void nextStep() {
        statusText.setText(R.string.launch_checked);
        goTo(this, LoginActivity.class, null);
        // Finishing here keeps the launch screen off the back stack, so back from sign-in leaves
        // the app.
        finish();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}
