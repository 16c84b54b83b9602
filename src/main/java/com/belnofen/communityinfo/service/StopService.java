/*
 * Ends location tracking: on creation it asks the system to stop LocationService and then stops
 * itself at once, so each start sends one stop request; the other callbacks only log.
 */
package com.belnofen.communityinfo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Date;

public class StopService extends Service {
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
        // Returns null, so a client that binds receives no interface.
        return null;
    }
}
