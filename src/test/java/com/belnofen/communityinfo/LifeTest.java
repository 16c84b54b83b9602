/*
 * Drives the life-board screens under Robolectric against the test server: the category grid opens
 * a list activity, its rows open a detail screen, its my-posts button opens a three-tab pager, and
 * the grid's floating button opens the publish screen. Screens are chained by hand, because each
 * step reads the intent the previous activity started and builds the next activity from it.
 * Asynchronous loads are awaited with waitFor, and the main looper is idled or its clock advanced
 * before clicks and refresh-layout steps. Posts added through addPosts sit beside the posts the
 * server already holds.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.MyPublishInfo;
import com.belnofen.communityinfo.ui.activity.LifeInfoDetailActivity;
import com.belnofen.communityinfo.ui.activity.LifeInfoListActivity;
import com.belnofen.communityinfo.ui.activity.LifeInfoMationActivity;
import com.belnofen.communityinfo.ui.activity.MyPublishInfoActivity;
import com.belnofen.communityinfo.ui.activity.PublishNewsActivity;
import com.belnofen.communityinfo.ui.fragment.LifeInfomationListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The life board: a category's posts page by page, a post's detail, publishing, and one's own posts.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTest extends ServerTestBase {

    /** Lays the view out as a tall screen would, so that lists bind their rows and pagers their pages. */
    private static void layout(View view) {
        // Exact specs make the view take this size whatever its parent, so rows within the
        // 4000-pixel height get view holders, which findViewHolderForAdapterPosition needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * The list is laid out before the holder is looked up; without the layout the lookup returns
     * null and the click throws NullPointerException.
     */
    private static void clickItem(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** ButterKnife lets one click through until the main looper runs again. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void idleFor(int ms) {
        // Advances the main looper's clock by ms and runs the messages that fall due, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent next(Activity from) {
        // Robolectric hands out each started intent once, so successive calls return ever newer
        // starts, and null when none is queued.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the category grid and the list of the category at this position, once its first page is in. */
    private static LifeInfoListActivity openCategory(int position) throws Exception {
        // The grid's adapter is awaited before the tap, because clickItem needs bound rows.
        LifeInfoMationActivity grid = Robolectric.setupActivity(LifeInfoMationActivity.class);
        final RecyclerView types = grid.findViewById(R.id.recycle_info_type);
        waitFor(() -> types.getAdapter() != null);
        clickItem(types, position);
        final LifeInfoListActivity list = Robolectric.buildActivity(LifeInfoListActivity.class, next(grid)).setup().get();
        // Returns only once the first page has bound, so callers can count rows at once.
        waitFor(() -> list(list).getAdapter().getItemCount() > 0);
        return list;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Adds eleven passed posts of 1002's to the category, titled title0 to title10, day by day in the month. */
    private static List<Long> addPosts(String category, String title, String month) {
        // Each post is passed (checkFlag "1") and has no picture; ids come back in creation order,
        // so ids.get(0) is the oldest post.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Map<String, Object> post = new HashMap<>();
            post.put("title", title + i);
            post.put("content", "上门");
            post.put("authorId", 1002);
            post.put("category", category);
            post.put("checkFlag", "1");
            post.put("picUrl", "");
            // The day is 10 + i, so i = 0 falls on day 10 and i = 10 on day 20, the newest.
            post.put("createTime", "2024-" + month + "-" + (10 + i) + " 09:00:00");
            ids.add(server.add("posts", post));
        }
        return ids;
    }

    @Test
    public void categoryPostsComePageByPageAndPagingEndsAtTheLastPage() throws Exception {
        // Category "3" belongs to the grid tile at position 2, whose list title is checked below.
        addPosts("3", "保洁", "06");
        final LifeInfoListActivity list = openCategory(2);
        assertEquals("家政服务", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView.Adapter<?> adapter = list(list).getAdapter();
        // The first page holds 10 of the 11 posts, and the load-more below brings the eleventh.
        assertEquals(10, adapter.getItemCount());
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);

        assertTrue(refresh.autoLoadMore());
        waitFor(() -> adapter.getItemCount() == 11);
        // Lets the first load-more finish; the second one must start, find nothing more and toast
        // instead of adding rows.
        idleFor(600);
        assertTrue(refresh.autoLoadMore());
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(11, adapter.getItemCount());

        // A refresh drops back to the first page: 10 rows, with post 10 (day 20) on top.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> adapter.getItemCount() == 10);
        assertEquals("保洁10", title(list(list), 0));
    }

    @Test
    public void aFailedOrEmptyNextPageAndARefreshKeepTheShownPosts() throws Exception {
        List<Long> ids = addPosts("2", "出租", "07");
        final LifeInfoListActivity list = openCategory(1);
        final RecyclerView.Adapter<?> adapter = list(list).getAdapter();
        final SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);

        // a post taken down meanwhile leaves the next page empty: the list stays and its pull ends
        server.setPostCheck(String.valueOf(ids.get(0)), "0", null);
        // Post 0 is the oldest and the only one on page 2, so hiding it empties that page while
        // the 10 shown rows stay.
        assertTrue(refresh.autoLoadMore());
        // An empty page changes no count, so the wait reads the layout's private mLoading flag
        // through reflection.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(refresh, "mLoading"));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(10, adapter.getItemCount());

        // while a refresh runs, the shown posts stay and open
        server.setPostCheck(String.valueOf(ids.get(0)), "1", null);
        assertTrue(refresh.autoRefresh());
        // Tapped while the refresh runs: row 1 is post 9, because post 10, the newest, is row 0.
        clickItem(list(list), 1);
        assertEquals("出租9", ((LifeInfoEntity.list) next(list).getSerializableExtra("life_info_detail")).getTitle());
        // Each poll advances the clock by 600 ms so that the refresh can play out and clear
        // mRefreshing.
        waitFor(() -> {
            idleFor(600);
            return !ReflectionHelpers.<Boolean>getField(refresh, "mRefreshing");
        });

        // the next page fails to load: its indicator ends and the next pull asks for the same page
        unreachable(() -> {
            assertTrue(refresh.autoLoadMore());
            // Retries autoLoadMore until one starts, which needs the failed load to have ended.
            waitFor(refresh::autoLoadMore);
        });
        // Load-more is asked for on each poll until the eleventh post binds; had the failure moved
        // the page number on, the count would stay at 10.
        waitFor(() -> {
            refresh.autoLoadMore();
            return adapter.getItemCount() == 11;
        });
    }

    @Test
    public void listTabRefreshesWhileScrolledAndRetriesAFailedPage() throws Exception {
        addPosts("9", "拼车", "07");
        // A bare FragmentActivity hosts the tab, and commitNow adds it at once, so its views exist
        // when the list is looked up.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LifeInfomationListFragment.newInstance("9")).commitNow();
        final RecyclerView.Adapter<?> adapter = list(host).getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);
        SmartRefreshLayout refresh = host.findViewById(R.id.refresh_layout);

        // a short screen, scrolled while the refresh is under way
        list(host).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list(host).layout(0, 0, 1080, 300);
        assertTrue(refresh.autoRefresh());
        // Scrolls far past the 300-pixel window while the refresh runs; afterwards the 10 rows
        // must still be there.
        list(host).scrollBy(0, 1000);
        // the list already holds 10 rows, so wait for the refresh itself to end
        waitFor(() -> {
            idleFor(100);
            return !ReflectionHelpers.<Boolean>getField(refresh, "mRefreshing");
        });
        assertEquals(10, adapter.getItemCount());

        // page 2 fails to arrive, and the next load-more asks for it again
        unreachable(() -> {
            assertTrue(refresh.autoLoadMore());
            // The failed load's end shows only in the private flag, since the count stays at 10.
            waitFor(() -> !ReflectionHelpers.<Boolean>getField(refresh, "mLoading"));
        });
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> adapter.getItemCount() == 11);
    }

    @Test
    public void aPostOpensItsDetailWithPicturesAndCallsThePoster() throws Exception {
        // Position 0 is a category the server already holds; its row 1 has pictures and the
        // poster's phone, row 0 has no pictures.
        LifeInfoListActivity list = openCategory(0);
        clickItem(list(list), 1);
        LifeInfoDetailActivity detail = Robolectric.buildActivity(LifeInfoDetailActivity.class, next(list)).setup().get();
        assertEquals("出售儿童自行车", ((TextView) detail.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_info_author)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.img_no_imgdetail).getVisibility());
        // The call button starts a dial intent carrying the poster's number; it does not place the
        // call itself.
        click(detail.findViewById(R.id.tv_call_phone));
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // a post without pictures shows the placeholder instead of the banner
        clickItem(list(list), 0);
        detail = Robolectric.buildActivity(LifeInfoDetailActivity.class, next(list)).setup().get();
        assertEquals("转让书桌", ((TextView) detail.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_no_imgdetail).getVisibility());
    }

    @Test
    public void aResidentPublishesAPostWithAPicture() throws Exception {
        // The sent record's authorId below comes from this sign-in.
        signIn("13800000001");
        LifeInfoMationActivity grid = Robolectric.setupActivity(LifeInfoMationActivity.class);
        click(grid.findViewById(R.id.fab_creat));
        final PublishNewsActivity publish = Robolectric.buildActivity(PublishNewsActivity.class, next(grid)).setup().get();
        // Counted before any attempt, so the later check proves that the refused submits added no
        // record.
        int posts = server.records("posts").size();

        // The type picker opens only once the types have loaded, so the tap is repeated until an
        // alert dialog exists.
        waitFor(() -> {
            click(publish.findViewById(R.id.choose_info_rl));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is the category stored below as "3", the same as grid position 2.
        shadowOf(picker).clickOnItem(2);
        assertEquals("家政服务", ((TextView) publish.findViewById(R.id.choose_info_tv)).getText().toString());

        // no title, no phone: nothing is sent
        ((TextView) publish.findViewById(R.id.content_et)).setText("每周两次");
        click(publish.findViewById(R.id.next_btn));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) publish.findViewById(R.id.title_et)).setText("钟点工");
        click(publish.findViewById(R.id.next_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.records("posts").size());
        ((TextView) publish.findViewById(R.id.phone_et)).setText("13800000001");

        final GridView pictures = publish.findViewById(R.id.my_goods_GV);
        // With no pictures yet, the grid's only tile, at position 0, is the add button, which
        // starts a picker activity.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.add_IB).performClick();
        Intent pick = next(publish);
        File photo = File.createTempFile("life", ".png");
        // A few bytes in a temp file with a .png name are sent; the upload path checked below
        // keeps that extension.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The picker's answer carries the chosen paths under "photos"; the grid then shows 2
        // tiles, the picture at position 0 and the add tile.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        waitFor(() -> pictures.getAdapter().getCount() == 2);
        // the picture's tile opens the preview on it, the second time too
        for (int i = 0; i < 2; i++) {
            pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.add_IB).performClick();
            Intent preview = next(publish);
            // Each pass reads a newly started intent, so the second pass checks a fresh preview
            // start with the same single picture.
            assertEquals(1, ((List<?>) preview.getSerializableExtra("photos")).size());
            assertEquals(0, preview.getIntExtra("position", -1));
        }

        click(publish.findViewById(R.id.next_btn));
        // The screen finishes itself after a successful send, and the toast and the newest record
        // are checked after that.
        waitFor(publish::isFinishing);
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> all = server.records("posts");
        // The newest record is last in the list; its checkFlag "0" sets it apart from the passed
        // posts addPosts makes.
        Map<String, String> sent = all.get(all.size() - 1);
        assertEquals("钟点工", sent.get("title"));
        assertEquals("3", sent.get("category"));
        assertEquals("1001", sent.get("authorId"));
        assertEquals("0", sent.get("checkFlag"));
        // picUrl is an upload path with a numeric file name and the .png extension kept.
        assertTrue(sent.get("picUrl").matches("/profile/upload/life/\\d+\\.png"));

        // a type list that cannot be loaded is shown on the publish screen
        unreachable(() -> {
            // Clears the old toast so that the wait sees only one the new publish screen raises.
            ShadowToast.reset();
            click(grid.findViewById(R.id.fab_creat));
            Robolectric.buildActivity(PublishNewsActivity.class, next(grid)).setup();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        });
    }

    @Test
    public void myPostsAreListedByCheckStateAndARejectedOneIsSentAgain() throws Exception {
        signIn("13800000001");
        LifeInfoListActivity list = openCategory(0);
        click(list.findViewById(R.id.my_info_tv));
        ActivityController<MyPublishInfoActivity> mine =
                Robolectric.buildActivity(MyPublishInfoActivity.class, next(list)).setup();
        final ViewPager pager = mine.get().findViewById(R.id.viewPager);
        // Laying out the pager makes its adapter create and attach the tab fragments, so their
        // views exist below.
        layout(pager);
        final List<RecyclerView> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The tabs hold posts awaiting review, passed posts and rejected posts, in that order,
            // as the checks below show.
            android.support.v4.app.Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            tabs.add(tab.getView().findViewById(R.id.recyclerView));
        }
        assertEquals(3, tabs.size());
        waitFor(() -> tabs.get(0).getAdapter().getItemCount() > 0 && tabs.get(1).getAdapter().getItemCount() > 0
                && tabs.get(2).getAdapter().getItemCount() > 0);
        assertEquals("出售儿童自行车", title(tabs.get(1), 0));
        assertEquals("上门保洁", title(tabs.get(2), 0));
        // Only one rejected post exists, so once it is mended this tab must be empty.
        assertEquals(1, tabs.get(2).getAdapter().getItemCount());

        clickItem(tabs.get(2), 0);
        // A rejected post opens the publish screen filled with the post and the reviewer's reason.
        PublishNewsActivity edit = Robolectric.buildActivity(PublishNewsActivity.class, next(mine.get())).setup().get();
        assertEquals("请补充服务价格", ((TextView) edit.findViewById(R.id.reason_tv)).getText().toString());
        assertEquals("上门保洁", ((TextView) edit.findViewById(R.id.title_et)).getText().toString());
        ((TextView) edit.findViewById(R.id.content_et)).setText("每小时50元");
        click(edit.findViewById(R.id.next_btn));
        waitFor(edit::isFinishing);
        assertEquals("修改成功，等待审核", ShadowToast.getTextOfLatestToast());

        // back on my posts, the mended post waits for review again
        mine.pause().resume();
        waitFor(() -> tabs.get(2).getAdapter().getItemCount() == 0 && inList(tabs.get(0), "上门保洁"));
        // The empty-state view sits beside the list in the same parent, so it is looked up from
        // there.
        assertEquals(View.VISIBLE, ((View) tabs.get(2).getParent()).findViewById(R.id.tv_no_data).getVisibility());
    }

    private static boolean inList(RecyclerView list, String title) {
        // Reads the adapter's data items rather than views, so rows off screen count too; each
        // item is cast to MyPublishInfo.ListBean.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((MyPublishInfo.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)).getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    private static String title(RecyclerView list, int position) {
        // Lays out first so that the holder exists; the title comes from the bound row view, not
        // from the data.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_info_title)).getText().toString();
    }
}
