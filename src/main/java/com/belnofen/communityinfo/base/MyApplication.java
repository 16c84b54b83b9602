package com.belnofen.communityinfo.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.TraceLocation;
import com.base.http.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the HTTP helpers (and with them the server setting), the image loader
 * and the trace client and state that LocationService uses.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public LBSTraceClient mClient;

    public Trace mTrace;

    /** Trace state saved by LocationService ("is_trace_started", "is_gather_started"). */
    public SharedPreferences trackConf;

    public boolean isRegisterReceiver = false;

    public boolean isTraceStarted = false;

    public boolean isGatherStarted = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        trackConf = getSharedPreferences("track_conf", Context.MODE_PRIVATE);
        mClient = new LBSTraceClient(this);
        mTrace = new Trace(0, getPackageName());
    }

    /**
     * Hands on the device's last known location: as the latest track point while the trace and its
     * gathering run, otherwise as a real-time location. Status 1 means no location is known.
     */
    public void getCurrentLocation(OnEntityListener entityListener, OnTrackListener trackListener) {
        Location last = getLastKnownLocation();
        if (isTraceStarted && isGatherStarted) {
            LatestPointResponse response = new LatestPointResponse();
            response.setStatus(last == null ? 1 : 0);
            if (last != null) {
                response.setLatitude(last.getLatitude());
                response.setLongitude(last.getLongitude());
            }
            trackListener.onLatestPointCallback(response);
        } else {
            TraceLocation location = new TraceLocation();
            location.setStatus(last == null ? 1 : 0);
            if (last != null) {
                location.setLatitude(last.getLatitude());
                location.setLongitude(last.getLongitude());
            }
            entityListener.onReceiveLocation(location);
        }
    }

    private Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // Without the location permission no location is known.
            }
        }
        return best;
    }
}
