/*
 * Stops LocationService as soon as it is created, then asks to stop itself, so starting it acts as
 * a one-shot shutdown signal; the remaining callbacks only log.
 */
package com.belnofen.communityinfo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Date;

public class GuardService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "创建服务StopService：" + new Date().toString());
        stopService(new Intent(this, LocationService.class));
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG", "启动服务StopService：" + new Date().toString());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.d("TAG", "注销服务StopService：" + new Date().toString());
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but gives a binding client no interface.
        return null;
    }
}
