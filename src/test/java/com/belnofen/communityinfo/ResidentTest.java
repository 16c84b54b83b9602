/*
 * Walks a resident through choosing a region, community, building and room, through identity and
 * face collection, and through the profile and house screens, under Robolectric against the test
 * server. Screens are chained by hand: each test reads the intent or result one activity produced
 * and builds or feeds the next. DataUtils keeps the signed-in member and the household record that
 * the screens fill in, static state that login() and some tests clear. The helpers at the bottom
 * tap with an idled looper, answer pickers and dialogs, write camera output files and read server
 * records back.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnofen.communityinfo.ui.activity.ChangeUserInfoActivity;
import com.belnofen.communityinfo.ui.activity.CollectionStepFiveActivity;
import com.belnofen.communityinfo.ui.activity.CollectionStepFourActivity;
import com.belnofen.communityinfo.ui.activity.CollectionStepSixActivity;
import com.belnofen.communityinfo.ui.activity.CollectionStepThreeActivity;
import com.belnofen.communityinfo.ui.activity.CollectionStepTwoActivity;
import com.belnofen.communityinfo.ui.activity.CollectionUserCardInfoActivity;
import com.belnofen.communityinfo.ui.activity.FaceDetectorActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MyHouseInfoActivity;
import com.belnofen.communityinfo.ui.activity.PhotoViewActivity;
import com.belnofen.communityinfo.ui.activity.SelectCollectBuildingActivity;
import com.belnofen.communityinfo.ui.activity.SelectCommunityActivity;
import com.belnofen.communityinfo.ui.activity.UserInfoActivity;
import com.belnofen.communityinfo.ui.fragment.FragmentCommunity;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.time.CalendarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resident's own screens: community, building and room, identity collection, profile and houses.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentTest extends ServerTestBase {

    /** Lets ButterKnife's shared click guard open again before the looper is reset. */
    @After
    public void settle() {
        // ButterKnife's guard is static, so if its reopening were dropped with the looper, the
        // next test's first tap could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newResidentDrillsDownTheRegionsToACommunityAndGoesOnToTheBuilding() throws Exception {
        // This phone has no household yet, so sign-in opens the community picker instead of the
        // home screen.
        Intent choose = login("13900000001");
        assertEquals(SelectCommunityActivity.class.getName(), choose.getComponent().getClassName());
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class, choose).setup().get();
        // First list row 0, the single second-level row, then district row 0.
        drillTo(select, 0, 0, 0);
        assertEquals("光谷花园", rowTexts(list(select, R.id.list_community)).get(0));
        // Row 1 of the community list is passed on as communityIndex 1, together with the
        // district's code.
        clickRow(list(select, R.id.list_community), 1);
        Intent building = shadowOf(select).getNextStartedActivity();
        assertEquals(SelectCollectBuildingActivity.class.getName(), building.getComponent().getClassName());
        assertEquals(1, building.getIntExtra("communityIndex", -1));
        // The same code as the adCode in the WUHAN fix.
        assertEquals(420111, building.getIntExtra("locationCode", 0));
    }

    @Test
    public void locatesTheResidentAndReturnsTheChosenCommunityNameToTheCommunityTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Permission and a last known fix are in place before any screen starts, so the locate
        // button can answer from them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(WUHAN));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, login("13800000001")).setup().get();
        // The one-slot array lets the lambda store the tab; each poll keeps the last
        // FragmentCommunity that has a view.
        Fragment[] tab = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                tab[0] = f instanceof FragmentCommunity && f.getView() != null ? f : tab[0];
            }
            return tab[0] != null;
        });
        // Idling opens the click guard before the icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tab[0].getView().findViewById(R.id.select_community_icon).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class, choose).setup().get();
        tap(select, R.id.location_btn);
        RecyclerView communities = list(select, R.id.list_community);
        // Locating fills the community list with the located district's 2 communities, and the
        // city text ends with the fix's province, city and district.
        waitFor(() -> communities.getAdapter().getItemCount() == 2);
        assertTrue(text(select, R.id.city_name_text).endsWith("湖北省武汉市洪山区"));
        clickRow(communities, 1);
        // Picking returns result code 401; the test hands that result to the main activity, as the
        // platform would.
        assertEquals(401, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(choose, 401, shadowOf(select).getResultIntent());
        assertEquals("东湖小区", ((TextView) tab[0].getView().findViewById(R.id.community_name)).getText().toString());
    }

    @Test
    public void locatingAfterPickingALaterRegionListsTheLocatedDistrict() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent choose = login("13900000004");
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class, choose).setup().get();
        RecyclerView one = list(select, R.id.list_city_one);
        waitFor(() -> one.getAdapter().getItemCount() == 2);
        // Row 1 of the first list leads to another province, whose districts fill the second list.
        clickRow(one, 1);
        waitFor(() -> rowTexts(list(select, R.id.list_city_two)).contains("朝阳区"));
        // The fix is set only after the other region was picked, so locating must replace that
        // pick.
        shadowOf((LocationManager) select.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(WUHAN));
        tap(select, R.id.location_btn);
        waitFor(() -> select.findViewById(R.id.list_community).getVisibility() == View.VISIBLE);
        assertEquals("东湖小区", rowTexts(list(select, R.id.list_community)).get(1));
        clickRow(list(select, R.id.list_community), 1);
        // The building screen gets the located district's code, not one from the earlier pick.
        assertEquals(420111, shadowOf(select).getNextStartedActivity().getIntExtra("locationCode", 0));
    }

    @Test
    public void aFixWithoutAreaCodeIsLookedUpOnceByOneClient() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class, login("13900000005")).setup().get();
        // Two taps before any fix arrives must register only one GPS request.
        tap(select, R.id.location_btn);
        tap(select, R.id.location_btn);
        ShadowLocationManager manager = shadowOf((LocationManager) select.getSystemService(Context.LOCATION_SERVICE));
        assertEquals(1, manager.getLocationRequests(LocationManager.GPS_PROVIDER).size());
        // This fix has no adCode, so the district must be found from the names; the wait needs the
        // text joined from the three names and the latest dialog closed.
        manager.simulateLocation(fix("province", "上海市", "city", "上海市", "district", "浦东新区"));
        waitFor(() -> text(select, R.id.city_name_text).endsWith("上海市上海市浦东新区") && !ShadowDialog.getLatestDialog().isShowing());
        // Once the fix is handled, the screen stops listening and no request is left.
        assertTrue(manager.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void choosesBuildingAndRoomThenGoesOnToIdentityCollection() throws Exception {
        login("13900000002");
        // Starts the building screen straight away with the extras the community picker would
        // pass: index 0 in district 420111.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCollectBuildingActivity.class)
                .putExtra("communityIndex", 0).putExtra("locationCode", 420111);
        SelectCollectBuildingActivity building = Robolectric.buildActivity(SelectCollectBuildingActivity.class, start).setup().get();
        TextView community = building.findViewById(R.id.choose_community_tv);
        waitFor(() -> "光谷花园".equals(community.getText().toString()));
        // Next without a room only toasts.
        tap(building, R.id.next_btn);
        assertEquals("请选择房屋", ShadowToast.getTextOfLatestToast());

        pick(building, R.id.choose_unit_ll, 0);
        pick(building, R.id.choose_room_number_ll, 0);
        // Unit 0 lists two rooms.
        assertEquals(Arrays.asList("1-101", "1-102"), rowTexts(list(building, R.id.list_three)));
        pick(building, R.id.choose_unit_ll, 1);
        pick(building, R.id.choose_room_number_ll, 0);
        assertEquals("2-201", text(building, R.id.choose_room_number_tv));
        // Picking unit 1 replaces the room list instead of adding to it.
        assertEquals(Arrays.asList("2-201"), rowTexts(list(building, R.id.list_three)));
        tap(building, R.id.next_btn);
        Intent next = shadowOf(building).getNextStartedActivity();
        assertEquals(CollectionUserCardInfoActivity.class.getName(), next.getComponent().getClassName());
        // Going on stores the chosen town id, 101 here, in the shared DataUtils record.
        assertEquals(Long.valueOf(101), DataUtils.getUserInfo().getTownId());
        // The home screen's community tab shows the chosen names.
        assertEquals("光谷花园", DataUtils.getUserInfo().getTownName());
        assertEquals("2-201", DataUtils.getUserInfo().getHouseName());
    }

    @Test
    public void anIndexTheAreaHasNoCommunityForOpensTheCommunityPicker() throws Exception {
        // The area 420106 has no community at index 1, so the screen opens a community dialog
        // instead.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCollectBuildingActivity.class)
                .putExtra("communityIndex", 1).putExtra("locationCode", 420106);
        // Clears any earlier dialog so that the wait sees the one this screen opens.
        ShadowDialog.reset();
        SelectCollectBuildingActivity building = Robolectric.buildActivity(SelectCollectBuildingActivity.class, start).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("武昌府", text(building, R.id.choose_community_tv));
    }

    @Test
    public void collectsTheIdCardAndFaceAndSavesTheHousehold() throws Exception {
        login("13900000003");
        // Seeds the ids a resident gets from the building step, because this test starts at the
        // ID-card screen.
        DataUtils.getUserInfo().setTownId(101L);
        DataUtils.getUserInfo().setBuildingId(201L);
        DataUtils.getUserInfo().setHouseId(302L);
        DataUtils.getUserInfo().setId(DataUtils.loginInfo.getId());
        CollectionUserCardInfoActivity card = Robolectric.setupActivity(CollectionUserCardInfoActivity.class);
        tap(card, R.id.btnNext);
        // Next before any photo rejects the missing front, and the back tile refuses to open until
        // the front is in.
        assertEquals("正面照片不符合要求", ShadowToast.getTextOfLatestToast());
        tap(card, R.id.imgRouCardBack);
        assertEquals("请先上传正面照片", ShadowToast.getTextOfLatestToast());

        // Front and back each go through the camera dialog; the second id is the image view that
        // must show the upload.
        shootIdCard(card, R.id.imgRouCardFront, R.id.imgIDCardFront);
        shootIdCard(card, R.id.imgRouCardBack, R.id.imgIDCardBack);
        assertEquals(View.VISIBLE, card.findViewById(R.id.linearInfo).getVisibility());
        ((EditText) card.findViewById(R.id.etName)).setText("王五");
        // Sex item 2 is saved as "0", as the end of the test checks.
        pick(card, R.id.tvSexChoose, 2);
        ((EditText) card.findViewById(R.id.etCardNum)).setText("420111199001011231");
        tap(card, R.id.btnNext);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.etCardNum)).setText("420111199001011232");
        // Answers the validity date dialog with its positive button.
        tap(card, R.id.tvValidityChoose);
        ok();
        pick(card, R.id.tvIdentityChoose, 2);
        tap(card, R.id.btnNext);
        assertEquals("请选择您与业主的关系", ShadowToast.getTextOfLatestToast());
        // Relationship item 16 satisfies the check that identity item 2 brings.
        pick(card, R.id.tvRelationshipChoose, 16);
        ((EditText) card.findViewById(R.id.etPsd)).setText("778899");
        tap(card, R.id.btnNext);
        Intent six = shadowOf(card).getNextStartedActivity();
        assertEquals(CollectionStepSixActivity.class.getName(), six.getComponent().getClassName());
        // The password reaches the server record asynchronously, so the member row is polled.
        waitFor(() -> "778899".equals(member("13900000003").get("password")));

        CollectionStepSixActivity step = Robolectric.buildActivity(CollectionStepSixActivity.class, six).setup().get();
        tap(step, R.id.next_btn);
        // Without a face photo, next starts nothing.
        assertNull(shadowOf(step).getNextStartedActivity());
        // Plain text bytes are refused by the photo check, and the JPEG bytes below pass it.
        takeFace(step, "not a photo".getBytes());
        waitFor(() -> "照片不符合规范，请重新选择照片或拍照".equals(ShadowToast.getTextOfLatestToast()));
        takeFace(step, JPEG);
        // Next is tapped on each poll until the save toast shows, since the face upload may still
        // be running.
        waitFor(() -> {
            tap(step, R.id.next_btn);
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(shadowOf(step).getNextStartedActivity().getComponent().getClassName().endsWith(".MainActivity"));
        Map<String, String> saved = member("13900000003");
        assertEquals("王五", saved.get("personName"));
        assertEquals("0", saved.get("sex"));
        assertEquals("302", saved.get("houseId"));
        assertTrue(saved.get("cardPic1").startsWith("/profile/upload/person/"));
        assertTrue(saved.get("picUrl").startsWith("/profile/upload/person/"));
        // The save also adds exactly one house row for the member.
        assertEquals(1, rows("houses", "memberId", saved.get("id")).size());
    }

    @Test
    public void stepByStepScreensFillTheSharedRecord() throws Exception {
        // Clears the shared record so the step screens start empty.
        DataUtils.householdInfo = null;
        CollectionStepThreeActivity three = Robolectric.setupActivity(CollectionStepThreeActivity.class);
        tap(three, R.id.birthday_et);
        ok();
        ((EditText) three.findViewById(R.id.nation_place_et)).setText("湖北武汉");
        tap(three, R.id.next_btn);
        assertEquals(CollectionStepFourActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(DataUtils.getUserInfo().getBirthday());
        assertEquals("湖北武汉", DataUtils.getUserInfo().getNativePlace());

        CollectionStepTwoActivity two = Robolectric.setupActivity(CollectionStepTwoActivity.class);
        tap(two, R.id.next_btn);
        assertEquals("请填写身份类型", ShadowToast.getTextOfLatestToast());
        pick(two, R.id.identity_et, 0);
        tap(two, R.id.next_btn);
        // Identity item 0 makes the owner relationship required; its toast contains that string
        // resource.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(two.getString(R.string.owner_relationship_text1)));
        pick(two, R.id.relationship_et, 16);
        ((EditText) two.findViewById(R.id.door_card_et)).setText("C7");
        ((TextView) two.findViewById(R.id.rent_in_et)).setText("2021年03月01日");
        ((TextView) two.findViewById(R.id.rent_out_et)).setText("2030年05月01日");
        tap(two, R.id.next_btn);
        Intent toFour = shadowOf(two).getNextStartedActivity();
        assertEquals("2021年03月01日", CalendarUtils.DateToString(DataUtils.getUserInfo().getCheckInDate()));
        assertEquals("2030年05月01日", CalendarUtils.DateToString(DataUtils.getUserInfo().getRentEndDate()));
        // The picks are stored as codes: relationship "3" and owner relationship "1".
        assertEquals("3", DataUtils.getUserInfo().getRelationship());
        assertEquals("1", DataUtils.getUserInfo().getOwnerRelationship());

        CollectionStepFourActivity four = Robolectric.buildActivity(CollectionStepFourActivity.class, toFour).setup().get();
        tap(four, R.id.next_btn);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) four.findViewById(R.id.name_et)).setText("赵六");
        pick(four, R.id.gender_et, 1);
        ((EditText) four.findViewById(R.id.card_num_et)).setText("4201061985061520");
        tap(four, R.id.next_btn);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) four.findViewById(R.id.card_num_et)).setText("420106198506152027");
        tap(four, R.id.next_btn);
        Intent toFive = shadowOf(four).getNextStartedActivity();
        assertEquals("赵六", DataUtils.getUserInfo().getPersonName());
        // Gender item 1 is stored as "1", while on the card screen item 2 gave "0".
        assertEquals("1", DataUtils.getUserInfo().getSex());

        ActivityController<CollectionStepFiveActivity> fiveScreen = Robolectric.buildActivity(CollectionStepFiveActivity.class, toFive).setup();
        tap(fiveScreen.get(), R.id.next_btn);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // The back's shot returns to the screen recreated while the camera was open.
        tap(fiveScreen.get(), R.id.upload_two);
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        // The picture is written where outputFilePath pointed before the activity is recreated.
        write(new File(shadowOf(fiveScreen.get()).getNextStartedActivity().getStringExtra("outputFilePath")), JPEG);
        CollectionStepFiveActivity five = fiveScreen.recreate().get();
        // Delivers the camera result by hand to the new instance with request code 1001; cardPic2
        // below shows that the back counts as uploaded.
        five.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        // shownId 0 skips the wait for a view.
        shootIdCard(five, R.id.upload_one, 0);
        waitFor(() -> {
            tap(five, R.id.next_btn);
            // peek leaves the intent queued, so the get below still returns it.
            return shadowOf(five).peekNextStartedActivity() != null;
        });
        assertEquals(CollectionStepSixActivity.class.getName(), shadowOf(five).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DataUtils.getUserInfo().getCardPic2().startsWith("/profile/upload/person/"));
    }

    @Test
    public void profileShowsHouseIdentityAndPhotos() throws Exception {
        login("13800000002");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        // The house text joins community, building and room with hyphens.
        assertEquals("东湖小区-1栋-101", text(info, R.id.build_house_text));
        assertEquals("女", text(info, R.id.gender_text));
        assertEquals("汉族", text(info, R.id.nation_text));
        assertEquals("租客", text(info, R.id.identity_text));
        assertEquals("1985年06月15日", text(info, R.id.birthday_text));
        tap(info, R.id.face_image);
        Intent photo = shadowOf(info).getNextStartedActivity();
        // The face image's tap passes its absolute URL to the viewer under img_url.
        assertEquals("http://www.community.example/profile/member/1002_face.png", photo.getExtras().getString("img_url"));
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
        // A single image gives the counter 1/1.
        assertEquals("1/1", text(viewer, R.id.text));
    }

    @Test
    public void swipingThroughManyPhotosKeepsOnlyTheNearPages() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            urls.add("http://www.community.example/profile/member/100" + i + "_face.png");
        }
        Intent photos = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("img_urls", urls);
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.ViewPager);
        for (int i = 1; i < urls.size(); i++) {
            // Each step moves one page without animation, ending on the last of the six.
            pager.setCurrentItem(i, false);
        }
        assertEquals("6/6", text(viewer, R.id.text));
        // The pager keeps the current page and its neighbours; on the last page only one neighbour
        // exists, so 2 pages stay attached.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void changesTheDetailsAndMovesHouseThroughTheCommunityChooser() throws Exception {
        login("13800000001");
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        tap(info, R.id.edit_image);
        Intent edit = shadowOf(info).getNextStartedActivity();
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, edit).setup().get();
        ((EditText) change.findViewById(R.id.name_text)).setText("");
        tap(change, R.id.submit_change_btn);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.name_text)).setText("张三丰");
        tap(change, R.id.certificate_effective_text);
        // OK on the validity dialog sets the date saved as cardIndate, today's date as checked
        // below.
        ok();

        tap(change, R.id.build_house_text);
        Intent choose = shadowOf(change).getNextStartedActivity();
        // In change mode the building step returns a result instead of going on to collection.
        assertTrue(choose.getBooleanExtra("isChange", false));
        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class, choose).setup().get();
        // District row 1 leads to the community at row 0 that the building screen names below.
        drillTo(select, 0, 0, 1);
        clickRow(list(select, R.id.list_community), 0);
        Intent pickHouse = shadowOf(select).getNextStartedActivity();
        SelectCollectBuildingActivity building = Robolectric.buildActivity(SelectCollectBuildingActivity.class, pickHouse).setup().get();
        waitFor(() -> "武昌府".equals(text(building, R.id.choose_community_tv)));
        pick(building, R.id.choose_unit_ll, 0);
        pick(building, R.id.choose_room_number_ll, 0);
        tap(building, R.id.next_btn);
        // Result 201 is carried back by hand, from the building screen to the community chooser
        // and from the chooser to the change screen.
        assertEquals(201, shadowOf(building).getResultCode());
        shadowOf(select).receiveResult(pickHouse, 201, shadowOf(building).getResultIntent());
        shadowOf(change).receiveResult(choose, 201, shadowOf(select).getResultIntent());
        assertEquals("武昌府-A座-A-1201", text(change, R.id.build_house_text));

        tap(change, R.id.submit_change_btn);
        // The submit saves on the server and then sets result 101.
        waitFor(() -> shadowOf(change).getResultCode() == 101);
        Map<String, String> saved = member("13800000001");
        assertEquals("张三丰", saved.get("personName"));
        assertEquals("305", saved.get("houseId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.get("cardIndate"));
        // The profile reloads on result 101 and shows the new name and house.
        shadowOf(info).receiveResult(edit, 101, null);
        assertEquals("张三丰", text(info, R.id.name_text));
        assertEquals("武昌府-A座-A-1201", text(info, R.id.build_house_text));
    }

    @Test
    public void listsMyHousesAndRefreshesOnPull() throws Exception {
        login("13800000002");
        MyHouseInfoActivity houses = Robolectric.setupActivity(MyHouseInfoActivity.class);
        XRecyclerView list = houses.findViewById(R.id.list_house);
        waitFor(() -> rowTexts(list).contains("东湖小区"));
        assertTrue(rowTexts(list).contains("租客"));
        Map<String, Object> house = new HashMap<>();
        // The new house row belongs to the signed-in member and carries authed "2", which the list
        // shows as its review status.
        house.put("memberId", 1002);
        house.put("houseId", 305);
        house.put("townId", 103);
        house.put("buildingId", 204);
        house.put("authed", "2");
        server.add("houses", house);
        // A pull refresh reloads from the server, so the added house appears.
        list.refresh();
        waitFor(() -> rowTexts(list).contains("武昌府"));
        assertTrue(rowTexts(list).contains("已审核"));
    }

    // ---------------------------------------------------------------- helpers

    /** A fix in Wuhan's Hongshan district, as fix() takes it. */
    private static final String[] WUHAN = {"province", "湖北省", "city", "武汉市", "district", "洪山区", "adCode", "420111"};

    /** A fix from the GPS, its address fields in the extras as the location service hands them on. */
    private static Location fix(String... fields) {
        // Fields are read in pairs, key then value, into the extras; an odd count throws
        // ArrayIndexOutOfBoundsException, and adCode may be left out.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setTime(System.currentTimeMillis());
        Bundle address = new Bundle();
        for (int i = 0; i < fields.length; i += 2) {
            address.putString(fields[i], fields[i + 1]);
        }
        here.setExtras(address);
        return here;
    }

    /**
     * Bytes written as the camera picture; the face check accepts them where plain text is
     * refused.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    /** Signs in as a freshly started app would; returns the screen sign-in opens. */
    private static Intent login(String phone) throws Exception {
        // DataUtils.householdInfo is static and would outlive a test, so it is cleared before each
        // sign-in.
        DataUtils.householdInfo = null;
        return signIn(phone);
    }

    /** Taps the region rows (first list, second list, second list again) down to a community list. */
    private static void drillTo(SelectCommunityActivity select, int first, int second, int third) throws Exception {
        RecyclerView one = list(select, R.id.list_city_one);
        RecyclerView two = list(select, R.id.list_city_two);
        // The counts 2, 1 and 2 are the list sizes at each level; each wait also makes sure the
        // list has rebound before the next click.
        waitFor(() -> one.getAdapter().getItemCount() == 2);
        clickRow(one, first);
        waitFor(() -> two.getAdapter().getItemCount() == 1);
        clickRow(two, second);
        waitFor(() -> two.getAdapter().getItemCount() == 2);
        clickRow(two, third);
        waitFor(() -> select.findViewById(R.id.list_community).getVisibility() == View.VISIBLE);
    }

    /** Taps a view that opens a picker (after a lookup, if any) and picks the item. */
    private static void pick(Activity activity, int id, int item) throws Exception {
        // Without the reset, an earlier dialog would end the wait at once and the click would land
        // on the wrong picker.
        ShadowDialog.reset();
        tap(activity, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Photo dialog, ID-card camera, a picture where it asked; waits until shownId shows the upload. */
    private static void shootIdCard(Activity activity, int tileId, int shownId) throws Exception {
        tap(activity, tileId);
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The camera intent names the file in outputFilePath; after the bytes are written there,
        // RESULT_OK comes back with an empty intent.
        write(new File(camera.getStringExtra("outputFilePath")), JPEG);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        if (shownId != 0) {
            waitFor(() -> activity.findViewById(shownId).getVisibility() == View.VISIBLE);
        }
    }

    /** Photo dialog, FaceDetectorActivity, the camera writes the bytes; the face result goes back. */
    private static void takeFace(CollectionStepSixActivity step, byte[] bytes) throws Exception {
        // The camera permission is granted before the detector screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(step, R.id.upload_face);
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        Intent detect = shadowOf(step).getNextStartedActivity();
        FaceDetectorActivity face = Robolectric.buildActivity(FaceDetectorActivity.class, detect).setup().get();
        Intent capture = shadowOf(face).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI's last segment names the file in the detector's files directory where
        // the picture must be.
        write(new File(face.getFilesDir(), out.getLastPathSegment()), bytes);
        shadowOf(face).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(FaceDetectorActivity.RESULT_FACE, shadowOf(face).getResultCode());
        // The detector answers with RESULT_FACE, and that answer is passed on to the step screen.
        shadowOf(step).receiveResult(detect, FaceDetectorActivity.RESULT_FACE, shadowOf(face).getResultIntent());
    }

    /**
     * The latest dialog must be an AlertDialog, date pickers included; its OK button is pressed.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A tap once the main looper ran: ButterKnife's click guard opens again through it. */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // try-with-resources closes the file even when the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static List<Map<String, String>> rows(String kind, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : server.records(kind)) {
            // Calling equals on value keeps rows without the field from throwing, but value itself
            // must not be null.
            if (value.equals(row.get(field))) {
                out.add(row);
            }
        }
        return out;
    }

    private static Map<String, String> member(String phone) {
        // Throws IndexOutOfBoundsException when no member has this phone.
        return rows("members", "phone", phone).get(0);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a size, so its rows bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Without the layout, the holder lookup returns null.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts shown in the list's rows. */
    private static List<String> rowTexts(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Walks the children depth first; every TextView, EditText included, adds its text, so one
        // row can add several strings, and callers check with contains.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
