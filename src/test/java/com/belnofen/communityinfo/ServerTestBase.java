package com.belnofen.communityinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.http.utils.Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.concurrent.Callable;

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

    /** Runs the main looper until the condition holds: answers arrive from the server on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
