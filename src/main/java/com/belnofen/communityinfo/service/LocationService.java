/*
 * Runs location tracking through the trace client and trace held on MyApplication. On creation it
 * builds the listeners, starts a repeating real-time location request on a Handler, and starts the
 * trace. The start callback then starts gathering and registers a screen and GPS-status receiver
 * that holds a partial wake lock. Trace and gather state is shared through MyApplication flags and
 * the trackConf preferences. onDestroy stops the trace and the loop, and the stop callback clears
 * that state.
 */
package com.belnofen.communityinfo.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TraceLocation;
import com.belnofen.communityinfo.base.MyApplication;
import com.belnofen.communityinfo.receiver.TrackReceiver;
import com.belnofen.communityinfo.utils.location.CommonUtil;

import java.util.Date;

public class LocationService extends Service {

    /**
     * Cast from the application context in onCreate; it owns the trace client, the trace, the
     * shared flags and trackConf.
     */
    private MyApplication trackApp;

    private PowerManager.WakeLock wakeLock = null;

    private OnTraceListener traceListener = null;

    private OnTrackListener trackListener = null;

    private OnEntityListener entityListener = null;

    /**
     * Built with the no-argument Handler constructor while the service is constructed, so it posts
     * to the main thread's looper.
     */
    private RealTimeHandler realTimeHandler = new RealTimeHandler();

    private RealTimeLocRunnable realTimeLocRunnable = null;

    private boolean isRealTimeRunning = true;

    private PowerManager powerManager = null;

    private TrackReceiver trackReceiver = null;

    /**
     * Period in seconds, compared with 30 in onCreate; at its initial value the 120-second loop
     * started there is kept.
     */
    public int packInterval = 30;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "创建服务LocationService：" + new Date().toString());

        // Listeners are built first because startTrace below needs traceListener and the loop
        // needs the entity and track listeners.
        initListener();
        trackApp = (MyApplication) this.getApplicationContext();
        // post() defers the first run until after onCreate returns, so trackApp is already
        // assigned when run() uses it.
        startRealTimeLoc(120);
        powerManager = (PowerManager) trackApp.getSystemService(Context.POWER_SERVICE);
        trackApp.mClient.startTrace(trackApp.mTrace, traceListener);
        // Example: with packInterval still 30 the branch is skipped; had it been 60, the
        // 120-second loop would be stopped and a 60-second one started.
        if (30 != packInterval) {
            stopRealTimeLoc();
            startRealTimeLoc(packInterval);
        }
    }

    /**
     * 开启实时定位
     *
     * @param interval 采集周期（单位 : 秒）
     */
    public void startRealTimeLoc(int interval) {
        isRealTimeRunning = true;
        realTimeLocRunnable = new RealTimeLocRunnable(interval);
        realTimeHandler.post(realTimeLocRunnable);
    }

    /**
     * 关闭实时定位
     */
    public void stopRealTimeLoc() {
        // Clearing the flag stops a run from rescheduling, removeCallbacks drops the queued run,
        // and the client's own real-time location is stopped last.
        isRealTimeRunning = false;
        if (null != realTimeHandler && null != realTimeLocRunnable) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }
        trackApp.mClient.stopRealTimeLoc();
    }


    /**
     * 实时定位任务
     */
    class RealTimeLocRunnable implements Runnable {

        private int interval = 0;

        public RealTimeLocRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            if (isRealTimeRunning) {
                trackApp.getCurrentLocation(entityListener, trackListener);
                // Reschedules itself: interval is in seconds, so 120 becomes a 120000 ms delay
                // between runs.
                realTimeHandler.postDelayed(this, interval * 1000);
            }
        }

    }

    @SuppressLint("InvalidWakeLockTag")
    private void registerReceiver() {
        // The registered flag lives on the application, so repeated trace starts register the
        // receiver at most once until it is unregistered.
        if (trackApp.isRegisterReceiver) {
            return;
        }
        if (null == wakeLock) {
            // Made once and kept; a partial wake lock keeps the CPU running with the screen off,
            // and it is handed to TrackReceiver, which gets the broadcasts filtered below.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }
        if (null == trackReceiver) {
            trackReceiver = new TrackReceiver(wakeLock);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        trackApp.registerReceiver(trackReceiver, filter);
        trackApp.isRegisterReceiver = true;
    }

    private void unregisterPowerReceiver() {
        if (!trackApp.isRegisterReceiver) {
            return;
        }
        // The flag is cleared even when no receiver object exists, so a later registerReceiver
        // call can proceed.
        if (null != trackReceiver) {
            trackApp.unregisterReceiver(trackReceiver);
        }
        trackApp.isRegisterReceiver = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG", "执行服务LocationService：" + new Date().toString());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The trace stops before the loop. On codes 0 or 11004, onStopTraceCallback then clears
        // state; it unregisters the receiver on any code.
        trackApp.mClient.stopTrace(trackApp.mTrace, traceListener);
        stopRealTimeLoc();
        Log.d("TAG", "注销服务LocationService：" + new Date().toString());
        super.onDestroy();
    }

    static class RealTimeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }

    }

    private void initListener() {
        trackListener = new OnTrackListener() {

            // 最新轨迹点回调
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                if (0 != response.getStatus()) {
                    return;
                }
            }

        };

        /**
         * Entity监听器
         */
        entityListener = new OnEntityListener() {

            @Override
            public void onReceiveLocation(TraceLocation location) {
                // A reading is ignored when its status is nonzero or CommonUtil.isZeroPoint flags
                // its coordinates.
                if (0 != location.getStatus() || CommonUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
                    return;
                }
            }

        };

        /**
         * Trace监听器
         */
        traceListener = new OnTraceListener() {

            // 绑定服务回调接口
            @Override
            public void onBindServiceCallback(int i, String s) {
                Log.e("onBindServiceCallback",i+"++++++++++++"+s);
            }

            // 开启服务回调接口，随后开启采集
            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                // Zero or any code from 10003 upward counts as a started trace: e.g. 10003 or
                // 10010 set the flag, persist is_trace_started and register the receiver, while 1
                // to 10002 do none of this.
                if (0 == errorNo || 10003 <= errorNo) {
                    trackApp.isTraceStarted = true;

                    SharedPreferences.Editor editor = trackApp.trackConf.edit();
                    editor.putBoolean("is_trace_started", true);
                    editor.apply();

                    registerReceiver();
                }
                Log.e("onStartTraceCallback",errorNo+"++++++++++++"+message);
                // Gathering is requested after every start callback, whatever errorNo was.
                trackApp.mClient.startGather(traceListener);
            }

            // 停止服务回调接口
            @Override
            public void onStopTraceCallback(int i, String s) {
                // Codes 0 and 11004 clear both the trace and gather state, in memory and in
                // trackConf, so the persisted keys match the flags.
                if (0 == i || 11004 == i) {
                    trackApp.isTraceStarted = false;
                    trackApp.isGatherStarted = false;

                    SharedPreferences.Editor editor = trackApp.trackConf.edit();
                    editor.remove("is_trace_started");
                    editor.remove("is_gather_started");
                    editor.apply();
                }
                unregisterPowerReceiver();
                Log.e("onStopTraceCallback",i+"++++++++++++"+s);
            }

            // 开启采集回调接口
            @Override
            public void onStartGatherCallback(int i, String s) {
                // Codes 0 and 12003 mark gathering as started, mirrored in trackConf under
                // is_gather_started.
                if (0 == i || 12003 == i) {
                    trackApp.isGatherStarted = true;
                    SharedPreferences.Editor editor = trackApp.trackConf.edit();
                    editor.putBoolean("is_gather_started", true);
                    editor.apply();
                }
                Log.e("onStartGatherCallback",i+"++++++++++++"+s);
            }

            // 停止采集回调接口
            @Override
            public void onStopGatherCallback(int i, String s) {
                // Codes 0 and 13003 clear the gather flag and remove its persisted key.
                if (0 == i || 13003 == i) {
                    trackApp.isGatherStarted = false;
                    SharedPreferences.Editor editor = trackApp.trackConf.edit();
                    editor.remove("is_gather_started");
                    editor.apply();
                }
                Log.e("onStopGatherCallback",i+"++++++++++++"+s);
            }

            // 推送回调接口
            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {
                // A messageNo outside 3 to 4 is logged by its message text and ignored; e.g. 1
                // returns here, while 3 or 4 goes on to the fence-alarm check, where a message
                // without fence-alarm info is logged and dropped.
                if (messageNo < 0x03 || messageNo > 0x04) {
                    Log.e("MainActivity",message.getMessage());
                    return;
                }
                if (null == message.getFenceAlarmPushInfo()) {
                    Log.e("MainActivity",messageNo+"++++++++++++"+message);
                    return;
                }
            }

            @Override
            public void onInitBOSCallback(int i, String s) {
                Log.e("onInitBOSCallback",i+"++++++++++++"+s);
            }
        };

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
