package com.belnofen.communityinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.base.http.utils.Utils;
import com.belnofen.communityinfo.ui.activity.LoginActivity;
import com.belnofen.communityinfo.utils.data.DataUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.CommunityServer;

/**
 * Runs the replacement server for a test class and points the app at it through the setting.
 */
public abstract class ServerTestBase {
    protected static CommunityServer server;

    @BeforeClass
    public static void startServer() {
        server = CommunityServer.start();
        System.setProperty(Utils.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(Utils.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * ButterKnife re-enables clicks through a runnable posted on the clicked view; one dropped between
     * tests (or posted on a view never attached) leaves its static switch off and later clicks ignored.
     * Screens an earlier test started are dropped from the app-wide queue of started activities.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Signs in through LoginActivity with the SMS code the server sent to this number; returns the
     * screen that sign-in starts, taken off Robolectric's app-wide queue of started activities.
     */
    public static Intent signIn(final String phone) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ShadowToast.reset();
        login.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        ((EditText) login.findViewById(R.id.code_et)).setText(server.smsCode(phone));
        DataUtils.USER_LOGIN = false;
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> DataUtils.USER_LOGIN);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A small PNG in the app's cache, as a gallery or camera leaves one. */
    protected static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app pointed at a closed port, as when the server can't be reached. */
    protected static void unreachable(Steps steps) throws Exception {
        System.setProperty(Utils.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty(Utils.SERVER_PROPERTY, server.url());
        }
    }

    /** Runs the main looper until the condition holds: answers arrive from the server on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }
}
