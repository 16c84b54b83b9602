/*
 * Checks shared state through SharePreUtil and one listener. A list of BannersEntity is stored in
 * preferences under a file name and key and read back typed, and a string is stored under another
 * file. AppBarStateChangeListener turns raw scroll offsets into state changes. The preference test
 * reads before anything is written, so it relies on Robolectric giving each test fresh
 * preferences. The app-bar test lays out a real AppBarLayout so that its scroll range is known
 * before offsets are fed in.
 */
package com.belnofen.communityinfo;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.widget.AppBarStateChangeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The banner cache the community tab fills and the property tab reads, the stored door
 * password, and the life tab's app-bar states.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {

    @Test
    public void bannerCacheRoundTripAndEmptyDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any save, both reads give empty results, an empty list and an empty string,
        // rather than null.
        assertTrue(SharePreUtil.getModelList(context, "banner_flag", "bannerList", BannersEntity.class).isEmpty());
        assertEquals("", SharePreUtil.getString("pre", context, "pwd"));

        // TypeToken keeps the List element type that erasure would otherwise lose, so Gson builds
        // BannersEntity objects and not plain maps.
        List<BannersEntity> banners = new Gson().fromJson(
                "[{\"bannerType\":1,\"picture\":\"a.jpg\"},{\"bannerType\":2,\"picture\":\"b.jpg\"}]",
                new TypeToken<List<BannersEntity>>() {
                }.getType());
        SharePreUtil.saveModelList(context, "banner_flag", "bannerList", banners);
        List<BannersEntity> cached = SharePreUtil.getModelList(context, "banner_flag", "bannerList", BannersEntity.class);
        assertEquals(2, cached.size());
        // Index 1 is checked so that order survives the round trip, not just the count.
        assertEquals(2, cached.get(1).getBannerType());
        assertEquals("b.jpg", cached.get(1).getPicture());

        SharePreUtil.putString("pre", context, "pwd", "123456");
        assertEquals("123456", SharePreUtil.getString("pre", context, "pwd"));
    }

    @Test
    public void appBarStatesChangeOnlyAtTheEnds() {
        // Design-library views check for an AppCompat theme when they are built, hence the app
        // theme wrapped around the application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AppBarLayout appBar = new AppBarLayout(context);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(new View(context), params);
        // Width is fixed at 400 and height is left unspecified, so the bar takes its child's 200
        // pixels; with the scroll flag, that whole height becomes the scroll range.
        appBar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        appBar.layout(0, 0, 400, appBar.getMeasuredHeight());
        assertEquals(200, appBar.getTotalScrollRange());

        final List<AppBarStateChangeListener.State> states = new ArrayList<>();
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                states.add(state);
            }
        };
        // Offsets run from 0 to -200 (fully collapsed, minus the range) and back. The repeated 0
        // and -200 values, and the middle values -80 and -120, each yield only one reported state,
        // as the expected list of five shows.
        for (int offset : new int[]{0, 0, -80, -120, -200, -200, -50, 0}) {
            listener.onOffsetChanged(appBar, offset);
        }
        assertEquals(Arrays.asList(
                AppBarStateChangeListener.State.EXPANDED,
                AppBarStateChangeListener.State.IDLE,
                AppBarStateChangeListener.State.COLLAPSED,
                AppBarStateChangeListener.State.IDLE,
                AppBarStateChangeListener.State.EXPANDED), states);
    }
}
