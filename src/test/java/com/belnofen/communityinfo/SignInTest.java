/*
 * Drives the sign-in flows through the real activities under Robolectric, against the server
 * object inherited from ServerTestBase. The launch screen either starts LoginActivity or, when the
 * server reports a newer version, shows an update dialog; taking it leads to a download and an
 * install intent, and declining it leads on to sign-in. Sign-in types a phone number, asks for a
 * code, reads that code from the server and submits it. The outcome is read from the static
 * DataUtils login fields and from the next started activity. Server replies arrive asynchronously,
 * so they are awaited with waitFor before asserting.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belnofen.communityinfo.ui.activity.LaunchActivity;
import com.belnofen.communityinfo.ui.activity.LoginActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MineInfoActivity;
import com.belnofen.communityinfo.ui.activity.ResetPasswordActivity;
import com.belnofen.communityinfo.ui.activity.SelectCommunityActivity;
import com.belnofen.communityinfo.utils.data.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * Start, sign in by SMS code, reset the password, log out and update, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTestBase {

    /**
     * The DataUtils login fields are static and outlive a test, so they are cleared here. Version
     * 1 keeps the launch screen from offering an update, which launchToLogin expects; offer raises
     * it to 2 to get the dialog.
     */
    @Before
    public void signedOut() {
        DataUtils.USER_LOGIN = false;
        DataUtils.loginInfo = null;
        server.setLatestVersion(1);
    }

    /** Follows the launch screen to the sign-in screen. */
    private LoginActivity launchToLogin() throws Exception {
        final LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // The launch screen moves on asynchronously, so the test waits for it to finish before
        // reading which activity it started.
        waitFor(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed on, so LoginActivity sees the same extras the launch screen
        // gave it.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the number, gets the code (the server's reply shows) and signs in with that code or a wrong one. */
    private static void signInWith(LoginActivity login, final String phone, boolean rightCode) throws Exception {
        type(login, R.id.phone_et, phone);
        login.findViewById(R.id.get_code_btn).performClick();
        // The toast naming the number shows once the server has answered, and only then does the
        // server hold a code to read.
        waitFor(() -> ("验证码已发送至" + phone).equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(phone);
        // A wrong code must differ from the right one: "000000" is used unless that is the right
        // code, in which case "111111" is used.
        type(login, R.id.code_et, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void residentWithAHomeSignsInFromTheLaunchScreenToMain() throws Exception {
        final LoginActivity login = launchToLogin();
        signInWith(login, "13800000001", true);
        waitFor(login::isFinishing);
        // A resident with a house goes straight to MainActivity, and the login fields then hold
        // that account's id 1001 and house 301.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DataUtils.USER_LOGIN);
        assertEquals(Long.valueOf(1001), DataUtils.loginInfo.getId());
        assertEquals("张三", DataUtils.getUserInfo().getPersonName());
        assertEquals(Long.valueOf(301), DataUtils.loginInfo.getHouseId());
    }

    @Test
    public void newNumberSignsInAndGoesOnToChooseACommunity() throws Exception {
        final LoginActivity login = launchToLogin();
        signInWith(login, "13900000009", true);
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SelectCommunityActivity.class.getName(), next.getComponent().getClassName());
        // An unknown number is signed in too, but without a house, so SelectCommunityActivity is
        // started with isRegister true.
        assertTrue(next.getBooleanExtra("isRegister", false));
        assertNull(DataUtils.loginInfo.getHouseId());
        assertEquals("13900000009", DataUtils.getUserInfo().getPhone());
    }

    @Test
    public void emptyNumberAndWrongCodeAreRefused() throws Exception {
        final LoginActivity login = launchToLogin();
        login.findViewById(R.id.get_code_btn).performClick();
        // With no number typed, the refusal is immediate: the toast is read at once, with no wait
        // for the server.
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());

        signInWith(login, "13800000001", false);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the user stays signed out and the sign-in screen stays open.
        assertFalse(DataUtils.USER_LOGIN);
        assertFalse(login.isFinishing());
    }

    /** The offer of a newer version, taken or declined. */
    private static LaunchActivity offer(int button) throws Exception {
        // Latest version 2 on the server makes the launch screen show the update dialog, and the
        // chosen button is pressed on the newest dialog.
        server.setLatestVersion(2);
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        return launch;
    }

    @Test
    public void takenUpdateIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app and the archive at the download path get the same signer, so the
        // downloaded file counts as signed like the installed app.
        Signature[] signer = {new Signature("0a0b0c")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signer;
        File apk = new File(Environment.getExternalStorageDirectory(), "communityinfo.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signer;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        offer(DialogInterface.BUTTON_POSITIVE);
        // Peeking leaves the intent in place for getNextStartedActivity on the next line; the
        // install intent is recorded on the application, not on the activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The file written to external storage must match the server's file byte for byte.
        assertArrayEquals(server.file("download/communityinfo.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void updateThatCannotBeWrittenGoesOnToSignIn() throws Exception {
        // a folder in the update file's place makes writing it fail
        File apk = new File(Environment.getExternalStorageDirectory(), "communityinfo.apk");
        assertTrue(apk.mkdirs());
        final LaunchActivity launch = offer(DialogInterface.BUTTON_POSITIVE);
        waitFor(launch::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());

        // written but not signed like the installed app: deleted, and on to sign-in as well
        assertTrue(apk.delete());
        // offer waits for getLatestDialog to be non-null, so the first dialog is cleared;
        // otherwise the wait would pass at once on the old dialog.
        ShadowDialog.reset();
        // No archive info is registered for the path in this test, so the written file has no
        // signer matching the installed app.
        final LaunchActivity unsigned = offer(DialogInterface.BUTTON_POSITIVE);
        waitFor(unsigned::isFinishing);
        // The rejected file is removed rather than left on storage.
        assertFalse(apk.exists());
    }

    @Test
    public void declinedUpdateGoesOnToSignIn() throws Exception {
        final LaunchActivity launch = offer(DialogInterface.BUTTON_NEGATIVE);
        waitFor(launch::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordIsResetFromMineInfoAndOpensDoors() throws Exception {
        signIn("13800000001");
        MineInfoActivity mine = Robolectric.setupActivity(MineInfoActivity.class);
        mine.findViewById(R.id.pwd_rl).performClick();
        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        type(reset, R.id.password_one_et, "abc987");
        type(reset, R.id.password_two_et, "abc988");
        reset.findViewById(R.id.sure_btn).performClick();
        // Entries that differ give the mismatch toast, and the screen stays open.
        assertEquals(reset.getString(R.string.inConformity_pwd_text), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.password_two_et, "abc987");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main looper ran
        reset.findViewById(R.id.sure_btn).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server's stored member record for this phone shows the new password.
        for (Map<String, String> member : server.records("members")) {
            if (member.get("phone").equals("13800000001")) {
                assertEquals("abc987", member.get("password"));
            }
        }

        // On this fresh install the open-door tab now sends the new password: the doors are listed and one opens.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.open_door_ll).performClick();
        RecyclerView doors = main.findViewById(R.id.open_door_rv);
        // The door list fills from the server asynchronously; six rows mean the request with the
        // new password succeeded.
        waitFor(() -> doors.getAdapter().getItemCount() == 6);
        DoorsTest.row(doors, 1).findViewById(R.id.unlock_ll).performClick();
        waitFor(() -> "南大门已开门".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutClosesTheTrackedScreensAndOpensSignIn() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MineInfoActivity mine = Robolectric.setupActivity(MineInfoActivity.class);
        mine.findViewById(R.id.exit_rl).performClick();
        // Both activities were set up separately, yet both finish, so logging out closes every
        // tracked screen and not just the one clicked on.
        assertTrue(main.isFinishing());
        assertTrue(mine.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
