/*
 * Tests the home screen reached after sign-in against the replacement server. They cover tab
 * switching with label selection and double-back exit, and the community tab's grid, notice and
 * paged news. The news cases include the hand-off of the next page through the fragment's handler
 * and a refresh answered by an HTML error page. Further cases cover the property tab's banners,
 * entries and empty state, the life tab, the mine tab, a Bluetooth switch kept in step with the
 * server, and the notice list with its detail screen. Helpers find a tab's fragment among the
 * fragment manager's fragments, wait for its view or for a list's rows, and consume started
 * intents in order. Clicks idle the main looper afterwards. Because clicks only record intents,
 * tests assert each target class and build the next activity themselves when they need its screen.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.base.http.utils.Utils;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.ui.activity.ConsListActivity;
import com.belnofen.communityinfo.ui.activity.FeedbackActivity;
import com.belnofen.communityinfo.ui.activity.LifeInfoListActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MineInfoActivity;
import com.belnofen.communityinfo.ui.activity.MsgInfoActivity;
import com.belnofen.communityinfo.ui.activity.MsgListActivity;
import com.belnofen.communityinfo.ui.activity.MyHouseInfoActivity;
import com.belnofen.communityinfo.ui.activity.MyPublishInfoActivity;
import com.belnofen.communityinfo.ui.activity.PropertyPhoneListActivity;
import com.belnofen.communityinfo.ui.activity.PublishNewsActivity;
import com.belnofen.communityinfo.ui.activity.RepairListActivity;
import com.belnofen.communityinfo.ui.activity.ReportingRepairActivity;
import com.belnofen.communityinfo.ui.activity.WebViewActivity;
import com.belnofen.communityinfo.ui.fragment.FragmentCommunity;
import com.belnofen.communityinfo.ui.fragment.FragmentHome;
import com.belnofen.communityinfo.ui.fragment.LifeInfoMationFragment;
import com.belnofen.communityinfo.ui.fragment.NewFragmentMy;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The home screen and its tabs, reached from sign-in, against the replacement server. A tall screen
 * lets the lists lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest extends ServerTestBase {

    /** Signs in and opens the home screen, where LoginActivity sends a resident with a home. */
    private static ActivityController<MainActivity> home(String phone) throws Exception {
        signIn(phone);
        // setup() takes the activity through create, start and resume, so the tabs and pager exist
        // on return.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The page of that class once its view exists. */
    private static View page(final MainActivity main, final Class<? extends Fragment> cls) throws Exception {
        // The pager creates fragments lazily and their views later still, so both must exist
        // before the view is read.
        waitFor(() -> fragment(main, cls) != null && fragment(main, cls).getView() != null);
        return fragment(main, cls).getView();
    }

    /** The tab's fragment of this class, once the pager has made it. */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first fragment of the class; null before the pager has made it, which page()
        // waits out.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView filled(View root, int id, final int count) throws Exception {
        final RecyclerView list = root.findViewById(id);
        // Requires the adapter count to match exactly and at least that many laid-out children, so
        // tests can click any row by index; the tall screen lets every row lay out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() >= count);
        return list;
    }

    private static Intent next(MainActivity main, Class<?> cls) {
        // Started intents are consumed in order, so a click that opened nothing or the wrong
        // screen fails here; the intent is returned for its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** ButterKnife ignores a click until the main looper has run after the previous one. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        MainActivity main = home("13800000001").get();
        ViewPager pager = main.findViewById(R.id.content_vp);
        // Both arrays follow pager positions, 0 community through 4 mine, so tabs[i] must select
        // page i and only labels[i].
        int[] tabs = {R.id.community_ll, R.id.home_ll, R.id.open_door_ll, R.id.live_ll, R.id.mine_ll};
        int[] labels = {R.id.community_tv, R.id.home_tv, R.id.open_door_tv, R.id.live_tv, R.id.mine_tv};
        // The visiting order jumps forward and back and ends on page 0, so each tab is checked
        // from a different previous page.
        for (int i : new int[]{1, 4, 2, 3, 0}) {
            click(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
        }
        // Moving the pager directly, without a tab click, must still update the labels, so the
        // selection follows the page change itself.
        pager.setCurrentItem(3);
        assertTrue(main.findViewById(R.id.live_tv).isSelected());
        assertFalse(main.findViewById(R.id.community_tv).isSelected());
        page(main, LifeInfoMationFragment.class);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same key event serves both presses and the clock does not advance between them: the
        // first only shows the hint toast, the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void communityTabShowsGridNoticeAndPagedNewsOpeningTheWebPage() throws Exception {
        MainActivity main = home("13800000001").get();
        View root = page(main, FragmentCommunity.class);
        XRecyclerView list = root.findViewById(R.id.data_list_community);
        // The news list sits inside the list's header, so the header list must be present before
        // rows are counted.
        waitFor(() -> list.getAdapter() != null && root.findViewById(R.id.recommend_data) != null);
        assertEquals("光谷花园", ((TextView) root.findViewById(R.id.community_name)).getText().toString());
        assertTrue(((RecyclerView) root.findViewById(R.id.recyclerView)).getChildCount() > 0);

        // Tile 0 opens the house info screen and tile 4 the repair report screen.
        RecyclerView grid = filled(root, R.id.grid_data, 6);
        click(grid.getChildAt(0));
        next(main, MyHouseInfoActivity.class);
        click(grid.getChildAt(4));
        next(main, ReportingRepairActivity.class);

        assertTrue(((TextView) root.findViewById(R.id.title_texts)).getText().toString().startsWith("【停水通知】5月20日"));
        click(root.findViewById(R.id.details_message));
        // The notice is passed whole as the serializable extra msgInfo.
        assertEquals("停水通知", ((MessageListInfo) next(main, MsgInfoActivity.class).getSerializableExtra("msgInfo")).getNoticeTitle());

        // The first news page holds ten items.
        RecyclerView items = filled(root, R.id.recommend_data, 10);
        // the fetch thread hands the next page to the main thread: the shown list stays as it is
        // until the looper runs (the server holds the page back until the fetch has started)
        Handler news = ReflectionHelpers.getField(fragment(main, FragmentCommunity.class), "handler");
        // loadMore and a one-second idle both run while this thread holds the server object's
        // monitor.
        synchronized (server) {
            list.loadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Polls at most 1000 times 10 ms, about ten seconds, for message 1010; the loop ends
        // either way, and the assertion below is what checks the list.
        for (int i = 0; i < 1000 && !news.hasMessages(1010); i++) {
            Thread.sleep(10);
        }
        // With the page only queued and the looper not yet run, the adapter still shows the first
        // ten.
        assertEquals(10, items.getAdapter().getItemCount());
        // Once the queued page is handled, the list holds 12 items, the ten plus two more.
        filled(root, R.id.recommend_data, 12);
        // The list is looked up again by id before clicking child 11, the last of the twelve.
        items = root.findViewById(R.id.recommend_data);
        click(items.getChildAt(11));
        Intent web = next(main, WebViewActivity.class);
        assertEquals("http://3g.163.com/touch/article/N012.html", web.getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("title"), ((TextView) page.findViewById(R.id.news_title)).getText().toString());
        // The web screen shows the title from the extras and loads exactly the URL it was given.
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void communityNewsRefreshMeetingAnErrorPageLeavesTheAppRunning() throws Exception {
        MainActivity main = home("13800000001").get();
        View root = page(main, FragmentCommunity.class);
        XRecyclerView list = root.findViewById(R.id.data_list_community);
        waitFor(() -> root.findViewById(R.id.recommend_data) != null);
        filled(root, R.id.recommend_data, 10);
        // a gateway in the way answers the news host with its own page
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch served = new CountDownLatch(1);
        // Every path gets status 200 with an HTML body, but only the article list request releases
        // the latch, so the wait below is on the news refresh.
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
            if (ex.getRequestURI().toString().contains("article/list")) {
                served.countDown();
            }
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A crash on any background thread is collected instead of printed; the previous handler
        // is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        gateway.start();
        // Only this refresh goes to the gateway; finally points SERVER_PROPERTY back at the test
        // server so later calls reach it again.
        System.setProperty(Utils.SERVER_PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort());
        try {
            list.refresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Up to ten seconds for the gateway to serve the list, then half a second more for the
            // response handling to run on its thread.
            assertTrue(served.await(10, TimeUnit.SECONDS));
            Thread.sleep(500);
        } finally {
            System.setProperty(Utils.SERVER_PROPERTY, server.url());
            gateway.stop(0);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the string form makes any collected crash appear in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void propertyTabShowsCachedBannersEntriesAndPropertyNotices() throws Exception {
        MainActivity main = home("13800000001").get();
        View community = page(main, FragmentCommunity.class);
        // The community page's grid is waited for before switching, so its loading is done before
        // the property tab starts.
        waitFor(() -> community.findViewById(R.id.grid_data) != null);
        click(main.findViewById(R.id.home_ll));
        View root = page(main, FragmentHome.class);
        // The banner's first child is its ViewPager; its adapter must hold two pages.
        assertEquals(2, ((ViewPager) ((Banner) root.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());

        RecyclerView notices = filled(root, R.id.recommend_data, 1);
        assertEquals("物业费缴纳通知", ((TextView) notices.getChildAt(0).findViewById(R.id.pwd_text)).getText().toString());
        // With one notice present, the no-data row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.no_data_ll).getVisibility());
        click(notices.getChildAt(0));
        next(main, MsgInfoActivity.class);

        click(root.findViewById(R.id.repair_ll));
        next(main, RepairListActivity.class);
        click(root.findViewById(R.id.consultation_ll));
        next(main, ConsListActivity.class);
        // The view with id complaint_ll carries this label and opens the phone list, so the text
        // is asserted before each click to pin which id leads where.
        assertEquals("求助电话", ((TextView) root.findViewById(R.id.complaint_ll)).getText().toString());
        click(root.findViewById(R.id.complaint_ll));
        next(main, PropertyPhoneListActivity.class);
        assertEquals("投诉建议", ((TextView) root.findViewById(R.id.help_ll)).getText().toString());
        click(root.findViewById(R.id.help_ll));
        // help_ll opens a dialog instead of a screen; its confirm button closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void propertyNoticesShowTheNoDataRowWhenThereAreNone() throws Exception {
        // The second phone number belongs to a resident whose notices come back empty, so the
        // no-data row shows and the list is hidden.
        MainActivity main = home("13800000002").get();
        click(main.findViewById(R.id.home_ll));
        final View root = page(main, FragmentHome.class);
        waitFor(() -> root.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.recommend_data).getVisibility());
    }

    @Test
    public void lifeTabListsCategoriesAndLeadsToPostsAndPublishing() throws Exception {
        MainActivity main = home("13800000001").get();
        click(main.findViewById(R.id.live_ll));
        View root = page(main, LifeInfoMationFragment.class);
        RecyclerView types = filled(root, R.id.recycle_info_type, 3);
        // Child 1 is the second of three categories; its entity is passed as the serializable
        // extra life_type_entity.
        click(types.getChildAt(1));
        Bundle extras = next(main, LifeInfoListActivity.class).getExtras();
        assertEquals("房屋租售", ((LifeTypeEntity) extras.getSerializable("life_type_entity")).getCategoryName());

        click(root.findViewById(R.id.fab_creat));
        // The publish button passes type "1" inside the bundle extra named bundle.
        assertEquals("1", next(main, PublishNewsActivity.class).getBundleExtra("bundle").getString("type"));
        click(root.findViewById(R.id.simple_toolbar_right));
        next(main, MyPublishInfoActivity.class);
    }

    @Test
    public void mineTabShowsTheResidentAndItsEntries() throws Exception {
        MainActivity main = home("13800000001").get();
        click(main.findViewById(R.id.mine_ll));
        View root = page(main, NewFragmentMy.class);
        assertEquals("张三", ((TextView) root.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) root.findViewById(R.id.user_phone)).getText().toString());
        assertEquals("光谷花园", ((TextView) root.findViewById(R.id.town_tv)).getText().toString());
        // An owner has no relationship to the owner.
        assertEquals("", ((TextView) root.findViewById(R.id.relationship_tv)).getText().toString());
        // At the default SDK level the Bluetooth row is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.ll_ble).getVisibility());

        click(root.findViewById(R.id.ll_user_info));
        next(main, MineInfoActivity.class);
        click(root.findViewById(R.id.ll_user_repair));
        next(main, RepairListActivity.class);
        click(root.findViewById(R.id.ll_user_question));
        next(main, FeedbackActivity.class);
        click(root.findViewById(R.id.ll_user_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing wraps a send intent in a chooser; the text must carry the download page address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.community.example:8000/index.html"));
    }

    /** The Bluetooth row exists below Android 8 only; the server's "1" means off. */
    @Test
    public void bluetoothSwitchIsReadAndWrittenOnTheServer() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is saved, set to N_MR1 to show the row, and restored in
        // finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            ActivityController<MainActivity> controller = home("13800000001");
            MainActivity main = controller.get();
            click(main.findViewById(R.id.mine_ll));
            View root = page(main, NewFragmentMy.class);
            final Switch ble = root.findViewById(R.id.switch_ble);
            // The switch starts checked, matching the server's initial flag.
            waitFor(ble::isChecked);
            assertEquals(View.VISIBLE, root.findViewById(R.id.ll_ble).getVisibility());

            click(root.findViewById(R.id.tv_blue_control));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_pos));
            waitFor(() -> "关闭蓝牙开门".equals(ShadowToast.getTextOfLatestToast()));
            // Confirming the dialog turns the feature off, and the member's stored flag becomes
            // "1".
            assertEquals("1", server.records("members").get(0).get("bluetoothFlag"));

            controller.pause().resume();
            ble.setChecked(true);
            // After a pause and resume, checking the switch locally is undone: the wait ends only
            // when it is unchecked again, matching the stored off flag.
            waitFor(() -> !ble.isChecked());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void noticeListOpensANoticeWithItsText() throws Exception {
        MainActivity main = home("13800000001").get();
        click(page(main, FragmentCommunity.class).findViewById(R.id.tab_message));
        // The intent from the notice tab is used to build the list screen, so it receives the home
        // screen's extras.
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, next(main, MsgListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_list_community);
        // At least three rows must be laid out, because rows 1 and 2 are read and clicked below.
        waitFor(() -> rows.getChildCount() >= 3);
        assertEquals("停水通知", ((TextView) rows.getChildAt(1).findViewById(R.id.pwd_text)).getText().toString());
        click(rows.getChildAt(2));
        Intent open = shadowOf(list).getNextStartedActivity();
        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, open).setup().get();
        // The detail screen shows the clicked notice's title, formatted time and body.
        assertEquals("防诈骗提醒", ((TextView) info.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("2024-05-10 10:30:00", ((TextView) info.findViewById(R.id.tv_msg_date)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_msg_info)).getText().toString().contains("请勿向陌生人透露验证码"));
    }
}
