/*
 * Runs its check once, in onCreate: it looks for a running process that carries the app's package
 * name and posts EventBusMsgUtils.tellVideoFinish on the default EventBus when none is found.
 * Starting the service again while it is alive does not repeat the check, since onCreate alone
 * performs it.
 */
package com.belnofen.communityinfo.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belnofen.communityinfo.utils.data.EventBusMsgUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 若本应用进程不在运行中，则通过 EventBus 发送视频结束消息
 */
public class KeepLifeService extends Service {
    private static final String TAG = "KeepLifeService";

    private ActivityManager mActivityManager;
    private String mPackName;

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mPackName = getPackageName();
        if (!isRunningProcess(mActivityManager, mPackName)){
            EventBus.getDefault().post(EventBusMsgUtils.tellVideoFinish);
        }
    }

    /**
     * Returns false when the manager or its process list is null or no entry matches;
     * TextUtils.equals compares processName with the package name exactly.
     */
    public static boolean isRunningProcess(ActivityManager activityManager, String packageName){
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses != null){
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo: runningProcesses){
                if (TextUtils.equals(runningAppProcessInfo.processName, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
