/*
 * Robolectric tests that drive the app against the server object from the base class. Each test
 * starts signed in with a door password stored in the "pre" preferences file, clicks through
 * activities, follows started intents into the next activity, and checks toasts, list rows and the
 * records the server keeps under names such as openings, shares and rejects. The main looper's
 * clock moves only through idleFor, so timers and posted work run only when a test allows it.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.ui.activity.BindingDeviceActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MineInfoActivity;
import com.belnofen.communityinfo.ui.activity.ScanQrcodeForLoginActivity;
import com.belnofen.communityinfo.ui.activity.VideoForVisitorActivity;
import com.belnofen.communityinfo.ui.activity.VideoReadyActivity;
import com.belnofen.communityinfo.ui.activity.VisitorPassActivity;
import com.belnofen.communityinfo.utils.data.EventBusMsgUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Doors: opening one from the open-door tab, sharing door passwords, a visitor's video call, and
 * QR codes read by the community tab's scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorsTest extends ServerTestBase {

    /** Signs in as the seed's member 1001, whose door password was kept at registration. */
    @Before
    public void signInAsResident() throws Exception {
        signIn("13800000001");
        // The string methods of SharePreUtil take the file name first. The wrong-password test
        // overwrites this value before it opens the tab.
        SharePreUtil.putString("pre", RuntimeEnvironment.getApplication(), "pwd", "123456");
        // Every source the shadow player opens reports a 3000 ms length and no preparation delay,
        // so the ringtone can prepare and play inside ring().
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static void layout(View list) {
        // Measures at exactly 1080 by 4000 pixels and lays out at that size, so a RecyclerView
        // creates holders for the rows that fit. Before any layout pass there are no holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        // position is an adapter position, which counts the header and footer rows. A row that
        // does not fit in 4000 px has no holder, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idleFor(int ms) {
        // Moves the main looper's clock forward by ms and runs the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity mainOnTab(int tabId) {
        // setupActivity takes the activity through create, start and resume. The 10 ms idle after
        // the tab click lets the work posted by the click run.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(tabId).performClick();
        idleFor(10);
        return main;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Checks that the next intent started by from targets cls, then builds cls from that same
        // intent so its extras reach it. If nothing was started, next is null and the test fails
        // here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void openDoorTabListsDoorsAndOpensOne() throws Exception {
        MainActivity main = mainOnTab(R.id.open_door_ll);
        RecyclerView doors = main.findViewById(R.id.open_door_rv);
        waitFor(() -> doors.getAdapter().getItemCount() == 6);
        // The refresh header, the four doors in the server's order, the footer.
        View gate = row(doors, 1);
        assertEquals("光谷花园南大门", ((TextView) gate.findViewById(R.id.community_name_tv)).getText().toString());
        assertEquals("立即开门", ((TextView) gate.findViewById(R.id.unlock_tv)).getText().toString());
        gate.findViewById(R.id.unlock_ll).performClick();
        waitFor(() -> "南大门已开门".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded opening carries the first door's login id, which shows that the tap
        // on row 1 sent that door.
        assertEquals("D101001", server.records("openings").get(0).get("loginId"));

        // The garage door is offline: the tap is refused on the phone, no request goes out.
        row(doors, 3).findViewById(R.id.unlock_ll).performClick();
        assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
        // The 500 ms idle gives a stray request time to arrive before the count is checked.
        idleFor(500);
        assertEquals(1, server.records("openings").size());

        // its row's view, reused as the list scrolls for the online 2栋单元门, is not grayed
        View garage = row(doors, 3);
        // Rebinding row 3's holder to position 4 imitates recycling. The online label and white
        // text must replace the offline styling.
        doors.getAdapter().bindViewHolder(doors.getChildViewHolder(garage), 4);
        assertEquals("立即开门", ((TextView) garage.findViewById(R.id.unlock_tv)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) garage.findViewById(R.id.unlock_tv)).getCurrentTextColor());
    }

    @Test
    public void wrongDoorPasswordIsRefusedWithTheServersMessage() throws Exception {
        SharePreUtil.putString("pre", RuntimeEnvironment.getApplication(), "pwd", "000000");
        MainActivity main = mainOnTab(R.id.open_door_ll);
        // The refusal arrives as the server's message in a toast, and the list keeps only its
        // header and footer.
        waitFor(() -> "开门密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Only the refresh header and the footer.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.open_door_rv)).getAdapter().getItemCount());
    }

    @Test
    public void visitorPassSharesADoorPasswordAndReportsTheShare() throws Exception {
        MainActivity main = mainOnTab(R.id.community_ll);
        // Each check lays out the whole window and succeeds once the grid exists.
        waitFor(() -> layoutAndFind(main));
        RecyclerView grid = main.findViewById(R.id.grid_data);
        // Grid item 1 is expected to start VisitorPassActivity, which follow checks.
        row(grid, 1).performClick();
        VisitorPassActivity pass = follow(main, VisitorPassActivity.class);
        RecyclerView list = pass.findViewById(R.id.list_pwd_info);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The arrow shows the password list; its visibility is checked before its rows are used.
        pass.findViewById(R.id.arrow_status).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = row(list, 0);
        assertEquals("401257", ((TextView) first.findViewById(R.id.pwd_text)).getText().toString());
        // The row's box is checked before the share button is clicked; an unchecked row keeps the
        // share button gone, as the last password test shows.
        first.findViewById(R.id.select_item).performClick();
        first.findViewById(R.id.share_pwd_btn).performClick();

        Intent chooser = shadowOf(pass).getNextStartedActivity();
        // The share goes through a chooser, so the actual send intent is the chooser's
        // EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("密码:401257,小区:光谷花园-"));
        // Besides the send intent, the share is reported to the server with the password and the
        // member id.
        waitFor(() -> server.records("shares").size() == 1);
        Map<String, String> share = server.records("shares").get(0);
        assertEquals("401257", share.get("password"));
        assertEquals("1001", share.get("memberId"));
    }

    private static boolean layoutAndFind(MainActivity main) {
        layout(main.getWindow().getDecorView());
        return main.findViewById(R.id.grid_data) != null;
    }

    @Test
    public void mineInfoListsTheSamePasswordsAndSharesOne() throws Exception {
        MainActivity main = mainOnTab(R.id.mine_ll);
        main.findViewById(R.id.ll_user_info).performClick();
        MineInfoActivity mine = follow(main, MineInfoActivity.class);
        RecyclerView list = mine.findViewById(R.id.list_pwd_info);
        // The same four entries as on the visitor pass screen.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        mine.findViewById(R.id.arrow_status).performClick();
        View second = row(list, 1);
        assertEquals("402318", ((TextView) second.findViewById(R.id.pwd_text)).getText().toString());
        second.findViewById(R.id.select_item).performClick();
        second.findViewById(R.id.share_pwd_btn).performClick();
        Intent send = shadowOf(mine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("密码:402318,小区:光谷花园-1栋-"));

        // the checked row's view, reused as the list scrolls for another entry, is not checked
        list.getAdapter().bindViewHolder(list.getChildViewHolder(second), 3);
        // Binding the checked row's holder to position 3 has to clear the box and hide the share
        // button again.
        assertFalse(((CheckBox) second.findViewById(R.id.select_item)).isChecked());
        assertEquals(View.GONE, second.findViewById(R.id.share_pwd_btn).getVisibility());
    }

    private static ActivityController<VideoReadyActivity> ring(String token) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and audio up front keeps the screen from asking for them. ring returns
        // only once the ringtone player, read by reflection from the field mediaPlayer, is
        // playing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // As the push message starts it.
        Intent push = new Intent(app, VideoReadyActivity.class)
                .putExtra("phone", "13800000001").putExtra("loginId", "D101001");
        if (token != null) {
            push.putExtra("roomToken", token);
        }
        ActivityController<VideoReadyActivity> ready = Robolectric.buildActivity(VideoReadyActivity.class, push).setup();
        MediaPlayer ringing = ReflectionHelpers.getField(ready.get(), "mediaPlayer");
        assertTrue(ringing.isPlaying());
        return ready;
    }

    @Test
    public void answeringJoinsTheCallOpensTheDoorAndHangsUp() throws Exception {
        // Fetches a real room token through RetrofitHelper's API service before the push intent is
        // built.
        String token = RetrofitHelper.getApiService(null).GET_ROOM_TOKEN("4209020804", "memberID_1001")
                .blockingFirst().getRoomToken();
        ActivityController<VideoReadyActivity> ready = ring(token);
        MediaPlayer ringing = ReflectionHelpers.getField(ready.get(), "mediaPlayer");
        ready.get().findViewById(R.id.img_video_connect).performClick();
        // Answering starts the call screen with the same phone and login id as the push.
        Intent call = shadowOf(ready.get()).getNextStartedActivity();
        assertEquals("13800000001", call.getStringExtra("phone"));
        assertEquals("D101001", call.getStringExtra("loginId"));
        ready.pause().stop().destroy();
        // Destroying the ringing screen must leave its ringtone player in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing).getState());

        ActivityController<VideoForVisitorActivity> visitor = Robolectric.buildActivity(VideoForVisitorActivity.class, call).setup();
        VideoForVisitorActivity screen = visitor.get();
        ringing = ReflectionHelpers.getField(screen, "mediaPlayer");
        screen.findViewById(R.id.img_video_connect).performClick();
        idleFor(10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.timer).getVisibility());
        QNRTCEngine engine = QNRTCEngine.getLatestEngine();
        // A remote user with the door's id joins the latest engine; the open-door message below
        // must be addressed to that user.
        engine.addRemoteUser("equipment_D101001", "南大门");
        idleFor(10);
        screen.findViewById(R.id.imgOpen).performClick();
        screen.findViewById(R.id.imgClose).performClick();
        // Sent messages come in click order: openDoor to the door user, then endCalling.
        List<QNCustomMessage> sent = engine.getSentMessages();
        assertEquals("openDoor", sent.get(0).getContent());
        assertEquals("equipment_D101001", sent.get(0).getUsers().get(0));
        assertEquals("endCalling", sent.get(1).getContent());
        // After 1500 ms of looper time the screen must be finishing.
        idleFor(1500);
        assertTrue(screen.isFinishing());
        visitor.pause().stop().destroy();
        // the ringtone's player and the last sound's are released
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing).getState());
        // The field is read again because it now holds another player, the one for the last sound;
        // both players must end in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).getState());
        idleFor(500);
        // An answered call records no reject, even after another 500 ms.
        assertTrue(server.records("rejects").isEmpty());
    }

    @Test
    public void timeoutOrRefusingReportsTheRejectedCall() throws Exception {
        ActivityController<VideoReadyActivity> ready = ring("t");
        // With no answer, 30 seconds of looper time closes the ringing screen. The server then
        // records one reject naming the door.
        idleFor(30000);
        assertTrue(ready.get().isFinishing());
        ready.pause().stop().destroy();
        waitFor(() -> server.records("rejects").size() == 1);
        assertEquals("南大门", server.records("rejects").get(0).get("clientName"));

        // the caller cancels while it rings: the screen closes and reports the reject once
        ready = ring("t");
        // Posting tellVideoFinish closes the ringing screen at once, and a second reject follows.
        EventBus.getDefault().post(EventBusMsgUtils.tellVideoFinish);
        assertTrue(ready.get().isFinishing());
        ready.pause().stop().destroy();
        waitFor(() -> server.records("rejects").size() == 2);

        Intent call = new Intent(RuntimeEnvironment.getApplication(), VideoForVisitorActivity.class)
                .putExtra("roomToken", "t").putExtra("phone", "13800000002").putExtra("loginId", "D101002");
        VideoForVisitorActivity screen = Robolectric.buildActivity(VideoForVisitorActivity.class, call).setup().get();
        // Refusing on the call screen records a third reject that carries this call's phone.
        screen.findViewById(R.id.img_video_refuse).performClick();
        assertTrue(screen.isFinishing());
        waitFor(() -> server.records("rejects").size() == 3);
        assertEquals("13800000002", server.records("rejects").get(2).get("phone"));
    }

    @Test
    public void answeringWithoutRoomTokenKeepsRinging() {
        ActivityController<VideoReadyActivity> ready = ring(null);
        ready.get().findViewById(R.id.img_video_connect).performClick();
        // Without a room token, answering starts nothing and the screen stays open.
        assertNull(shadowOf(ready.get()).getNextStartedActivity());
        assertFalse(ready.get().isFinishing());
    }

    /** Has the community tab's scanner read a picture of a QR code holding text; returns the tab's activity. */
    private static MainActivity scan(String text) throws Exception {
        // Camera and storage reading are granted so that the scanner and its image pick run
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mainOnTab(R.id.community_ll);
        main.findViewById(R.id.qr_code_icon).performClick();
        idleFor(10);
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Dark modules become black (0) and the rest white (0xFFFFFF), so the decoder
                // reads an ordinary QR picture.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", png);
        // The scanner's next started activity is an image pick. Answering it with the file's URI
        // makes the scanner decode the picture and finish.
        Intent pick = shadowOf(capture.get()).getNextStartedActivity();
        shadowOf(capture.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(capture.get().isFinishing());
        // The two activities were built separately, so the scanner's result code and intent are
        // handed to the tab by hand.
        shadowOf(main).receiveResult(scanIntent, shadowOf(capture.get()).getResultCode(),
                shadowOf(capture.get()).getResultIntent());
        // 300 ms lets the tab act on the scan result.
        idleFor(300);
        return main;
    }

    /**
     * NATIVE graphics give real bitmap pixels, which the scanner needs in order to decode the
     * picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedDeviceLoginCodeConfirmsTheLogin() throws Exception {
        // A code with this prefix leads to the login confirmation screen. Confirming records a
        // scan login with the door's id and then closes the screen.
        MainActivity main = scan("cloudqiaoA4:C1:38:00:01:02");
        ScanQrcodeForLoginActivity confirm = follow(main, ScanQrcodeForLoginActivity.class);
        confirm.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "1栋单元门登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D101002", server.records("scanLogins").get(0).get("loginId"));
        idleFor(300);
        assertTrue(confirm.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedOtherCodeOpensBindingDeviceWithTheCode() throws Exception {
        // A code without that prefix opens device binding, which shows the code as scanned.
        MainActivity main = scan("SCREEN-0042");
        BindingDeviceActivity binding = follow(main, BindingDeviceActivity.class);
        assertEquals("设备编号：SCREEN-0042", ((TextView) binding.findViewById(R.id.device_code_text)).getText().toString());
    }
}
