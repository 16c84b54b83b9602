/*
 * Tests the fire-control install screen end to end and the background services as Android would
 * start them. The install test reaches the screen through the home grid's fourth tile and seeds a
 * last known GPS fix. It then fills the form, answers the gallery pick with a file and picks a
 * point on the map screen, which is built from the intent the install screen started. The map
 * screen's result is handed back, and the test saves once with the server unreachable and once
 * against the test server. The other tests create LocationService, StopService, GuardService,
 * KeepLifeService and DownService through Robolectric controllers, idling the main looper where
 * work is posted, and check flags, wake locks, bus events and a downloaded file.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.base.http.utils.Utils;
import com.belnofen.communityinfo.base.MyApplication;
import com.belnofen.communityinfo.service.DownService;
import com.belnofen.communityinfo.service.GuardService;
import com.belnofen.communityinfo.service.KeepLifeService;
import com.belnofen.communityinfo.service.LocationService;
import com.belnofen.communityinfo.service.StopService;
import com.belnofen.communityinfo.ui.activity.FireControlActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MapSelectLocationActivity;
import com.belnofen.communityinfo.ui.fragment.FragmentCommunity;
import com.belnofen.communityinfo.utils.data.EventBusMsgUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fire-control install with a map location, and the background services as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class FireAndBackgroundTest extends ServerTestBase {

    /** Signs in, opens the home screen as sign-in does (no extras) and taps the community grid's fire tile. */
    private static Intent fireTile(String phone) throws Exception {
        signIn(phone);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A one-element array lets the lambda below store the grid it finds, since a lambda may
        // only capture effectively final locals.
        final RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentCommunity && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.grid_data);
                }
            }
            // Waits for both the fragment's view and six laid-out tiles, because the tap below
            // reads child 3, the fourth tile, which exists only after layout.
            return grid[0] != null && grid[0].getChildCount() == 6;
        });
        grid[0].getChildAt(3).performClick();
        // Under Robolectric a click only records the intent; it is returned so the caller can
        // build FireControlActivity with the extras the home screen set.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FireControlActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesTheInstallWithTheRegionAndThePointPickedOnTheMap() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting fine location and seeding a GPS fix at 30.5, 114.4 gives the map screen a
        // position for its my-location button; these are the coordinates the saved record must
        // carry at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.4);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FireControlActivity fire = Robolectric.buildActivity(FireControlActivity.class, fireTile("13800000001")).setup().get();
        Spinner regions = fire.findViewById(R.id.region_spinner);
        // The regions arrive asynchronously; with three entries, position 1 is the second one,
        // which the server later stores as regionId "2".
        waitFor(() -> regions.getCount() == 3);
        regions.setSelection(1);
        ((EditText) fire.findViewById(R.id.name_et)).setText("张三");
        ((EditText) fire.findViewById(R.id.phone_et)).setText("13800000001");
        ((EditText) fire.findViewById(R.id.address_et)).setText("1栋1单元101");
        ((EditText) fire.findViewById(R.id.device_et)).setText("YG-01");
        // The device photo picked from the gallery is uploaded to the server.
        File photo = picture();
        fire.findViewById(R.id.device_img).performClick();
        // Answering the picker's own intent with RESULT_OK and a file URI stands in for the
        // gallery choice, so the screen receives it as the result of its request.
        shadowOf(fire).receiveResult(shadowOf(fire).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded upload size must equal the local file's length, which shows the whole file
        // was sent.
        assertEquals(String.valueOf(photo.length()), server.records("uploads").get(0).get("size"));
        fire.findViewById(R.id.save_btn).performClick();
        // Region, text fields and photo are all set at this point, so the refusal can only come
        // from the location that is still unmarked.
        assertEquals("请填写安装信息并标注设备位置", ShadowToast.getTextOfLatestToast());

        fire.findViewById(R.id.location_tv).performClick();
        // The map intent is kept so its result can later be delivered as the answer to this same
        // request.
        Intent pick = shadowOf(fire).getNextStartedActivity();
        ActivityController<MapSelectLocationActivity> picking = Robolectric.buildActivity(MapSelectLocationActivity.class, pick).setup();
        MapSelectLocationActivity map = picking.get();
        map.findViewById(R.id.tvConfirm).performClick();
        // Confirming before any point is marked is refused with a toast, and the map screen stays
        // open.
        assertEquals("您还没有标注设备地址", ShadowToast.getTextOfLatestToast());
        // Idling between clicks lets posted work finish, so the my-location step acts on a screen
        // that has settled.
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.imgMyLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.bmapView).performClick();
        map.findViewById(R.id.tvConfirm).performClick();
        // My-location, then a tap on the map view, marks a point; only then does confirm finish
        // the screen.
        assertTrue(map.isFinishing());
        picking.pause().stop().destroy();
        // Tearing the map screen down must unregister every location listener it requested.
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());
        // The map's result code and intent are passed back to the install screen under the
        // original pick intent.
        shadowOf(fire).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        // A save that cannot reach the server is shown and the screen stays open.
        unreachable(() -> {
            // Clearing the toast first means the wait below ends only on a toast produced by this
            // failed save.
            ShadowToast.reset();
            fire.findViewById(R.id.save_btn).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        });
        assertFalse(fire.isFinishing());
        // The same save, retried once the server is reachable, finishes the screen.
        fire.findViewById(R.id.save_btn).performClick();
        waitFor(fire::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = server.records("partnerInstalls").get(0);
        // Spinner position 1 maps to regionId "2", as traced above.
        assertEquals("2", saved.get("regionId"));
        assertEquals("张三", saved.get("customerName"));
        // Latitude and longitude are exactly the seeded GPS fix, so the marked point came from the
        // my-location step.
        assertEquals("30.5", saved.get("latitude"));
        assertEquals("114.4", saved.get("longitude"));
    }

    @Test
    public void tracesHoldsTheWakeLockWhileTheScreenIsOffAndStopsThroughStopAndGuardService() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // startCommand(0, 1) passes flags 0 and start id 1; the idle that follows runs the start
        // work the service posts to the main looper.
        ServiceController<LocationService> tracking = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isTraceStarted && app.isGatherStarted && app.isRegisterReceiver);
        // The gather state is also written to the application's preferences, not only to its
        // fields.
        assertTrue(app.trackConf.getBoolean("is_gather_started", false));

        // The screen-off broadcast goes through the application, so the receiver registered by the
        // service takes a wake lock; screen-on must release that same lock.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isHeld());

        // Each stopper is created alone, and creating it is enough to stop LocationService and
        // then stop itself; getNextStoppedService consumes stops in order, so each pass checks its
        // own stop.
        for (Class<? extends Service> stopper : Arrays.asList(StopService.class, GuardService.class)) {
            Service service = Robolectric.buildService(stopper).create().get();
            assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
        // Destroying the tracking service clears all three flags and removes the stored trace key.
        tracking.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isTraceStarted || app.isGatherStarted || app.isRegisterReceiver);
        assertFalse(app.trackConf.contains("is_trace_started"));
    }

    @Test
    public void keepLifePostsTheVideoFinishOnlyWithoutTheAppProcessAndDownServiceFetchesTheUpdate() throws Exception {
        Events subscriber = new Events();
        List<String> events = subscriber.received;
        // The subscriber is unregistered in finally, so a failed assertion does not leave it on
        // the shared default bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            Robolectric.buildService(KeepLifeService.class).create();
            // With the activity manager's default process list, creating the service posts
            // nothing.
            assertTrue(events.isEmpty());
            Context app = RuntimeEnvironment.getApplication();
            // Once the running process list is emptied, a second creation must post exactly one
            // message, the video-finish one.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
            Robolectric.buildService(KeepLifeService.class).create();
            assertEquals(Collections.singletonList(EventBusMsgUtils.tellVideoFinish), events);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }

        byte[] apk = "update package".getBytes("UTF-8");
        server.putFile("app/community-2.apk", apk);
        final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "community-2.apk");
        Intent down = new Intent(RuntimeEnvironment.getApplication(), DownService.class)
                .putExtra("url", "http://www.community.example/app/community-2.apk").putExtra("path", target.getPath());
        // DownService receives the URL and target path as extras; the wait ends only when the
        // cache file holds exactly as many bytes as the server was given.
        Robolectric.buildService(DownService.class, down).create().startCommand(0, 1);
        waitFor(() -> target.length() == apk.length);
    }

    /** EventBus calls only public methods of public classes. */
    public static class Events {
        /**
         * Messages are kept in arrival order; comparing with a singleton list above demands
         * exactly one event.
         */
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String msg) {
            received.add(msg);
        }
    }
}
