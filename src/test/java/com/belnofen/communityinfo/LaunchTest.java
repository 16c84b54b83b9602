/*
 * Starts the launch screen twice against the test server, first with a newer latest version and
 * expecting the update dialog, then with the same version and expecting the checked status text
 * and no dialog.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.belnofen.communityinfo.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launch screen checks the app's version against the server's latest (the app is versionCode 1).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTestBase {

    @Test
    public void offersTheUpdateOnlyWhenTheServerHasANewerVersion() throws Exception {
        server.setLatestVersion(2);
        Robolectric.setupActivity(LaunchActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(true, offer.isShowing());
        offer.dismiss();

        // Clears the recorded dialog so that the null check below sees only what the second launch
        // opens.
        ShadowDialog.reset();
        server.setLatestVersion(1);
        final LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        final TextView status = launch.findViewById(R.id.launch_status_tv);
        // Waiting for the checked status first shows that the version check has ended, so an
        // absent dialog is not just one still to come.
        waitFor(() -> status.getText().toString().equals(launch.getString(R.string.launch_checked)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
