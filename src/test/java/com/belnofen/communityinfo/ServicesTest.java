/*
 * Drives the resident's service screens through Robolectric against the stub server that the base
 * class starts once for the whole class. Each test sets up an activity, fills in its views and
 * clicks, then polls with waitFor until the server's answers reach the main looper. It then checks
 * both the screen and the records the server stored, which carry memberId 1001 for the signed-in
 * resident. The small helpers at the end run the looper after a click, lay out a RecyclerView so
 * its rows exist, read a TextView in a row and take the last stored record.
 */
package com.belnofen.communityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belnofen.communityinfo.ui.activity.AddMyCarActivity;
import com.belnofen.communityinfo.ui.activity.ConsInfoActivity;
import com.belnofen.communityinfo.ui.activity.ConsListActivity;
import com.belnofen.communityinfo.ui.activity.FeedbackActivity;
import com.belnofen.communityinfo.ui.activity.MyCarActivity;
import com.belnofen.communityinfo.ui.activity.MyCarDetailsActivity;
import com.belnofen.communityinfo.ui.activity.PropertyPayActivity;
import com.belnofen.communityinfo.ui.activity.PropertyPhoneListActivity;
import com.belnofen.communityinfo.ui.activity.RepairListActivity;
import com.belnofen.communityinfo.ui.activity.ReportingRepairActivity;
import com.belnofen.communityinfo.utils.data.DataUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repairs, questions to the property office, feedback, phone numbers, fee payment and cars, as the
 * signed-in resident 1001 reaches them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends ServerTestBase {

    @Before
    public void signInAsZhangSan() throws Exception {
        signIn("13800000001");
    }

    @Test
    public void reportsARepairWithAPhotoOnlyOnceATypeIsPicked() throws Exception {
        assertEquals(2131230888, R.drawable.ic_add_photo);
        ReportingRepairActivity report = Robolectric.setupActivity(ReportingRepairActivity.class);
        ((EditText) report.findViewById(R.id.ev_repair_content)).setText("楼道灯不亮");
        // Pressing next before a type is chosen is refused on the screen itself, so the toast is
        // read straight after click has run the looper, without waitFor.
        click(report.findViewById(R.id.next_btn));
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());

        // The type picker fills from the server, so each poll opens it, counts its items and
        // dismisses it; three items means the list has arrived and index 2 below is in range.
        waitFor(() -> {
            click(report.findViewById(R.id.ll_repair_type));
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            boolean loaded = picker.getListView().getCount() == 3;
            picker.dismiss();
            return loaded;
        });
        click(report.findViewById(R.id.ll_repair_type));
        // Picking the third item labels the form with its name and, as the stored record shows at
        // the end, sends repairType 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("公共设施", ((TextView) report.findViewById(R.id.tv_repair_type)).getText().toString());

        GridView grid = report.findViewById(R.id.my_goods_GV);
        // While no photo is chosen, tile 0 starts the photo selector; its intent is taken off the
        // queue and answered with a list holding one PNG path under "photos".
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.add_IB));
        Intent select = shadowOf(report).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture().getPath());
        shadowOf(report).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        // With one photo chosen the grid has two tiles, and tile 0 now opens the preview instead
        // of the selector.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // the photo's tile opens the preview on it, the second time too
        for (int i = 0; i < 2; i++) {
            // The preview start is read from the queue straight after performClick, so no looper
            // run is needed between click and check.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.add_IB).performClick();
            Intent preview = shadowOf(report).getNextStartedActivity();
            assertEquals(1, ((List<?>) preview.getSerializableExtra("photos")).size());
            assertEquals(0, preview.getIntExtra("position", -1));
        }

        click(report.findViewById(R.id.next_btn));
        // Sending goes through the server on other threads; once accepted the screen finishes with
        // result code 20, the code the repair list test sends back to trigger its reload.
        waitFor(report::isFinishing);
        assertEquals("信息已反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(20, shadowOf(report).getResultCode());
        Map<String, String> repair = last(server.records("repairs"));
        assertEquals("1001", repair.get("memberId"));
        assertEquals("3", repair.get("repairType"));
        assertEquals("楼道灯不亮", repair.get("content"));
        // The stored picture is a path on the server's upload area, not the local cache path of
        // the picked file.
        assertTrue(repair.get("picture").startsWith("/profile/upload/repair/"));
    }

    @Test
    public void listsTheResidentsRepairsAndOpensANewReport() throws Exception {
        RepairListActivity list = Robolectric.setupActivity(RepairListActivity.class);
        RecyclerView rows = list.findViewById(R.id.data_list_community);
        // The expected size is the server's own record count rather than a fixed number, since the
        // server lives for the whole class and the report test may already have added a repair.
        waitFor(() -> rows.getAdapter().getItemCount() == server.records("repairs").size());
        // The seeded repair checked here sits in the last row, while the record added below with a
        // later createTime shows first.
        assertEquals("厨房水龙头漏水", text(row(rows, rows.getAdapter().getItemCount() - 1), R.id.tv_info_content_lines));
        assertEquals(View.GONE, list.findViewById(R.id.no_data_ll).getVisibility());

        click(list.findViewById(R.id.fab_creat));
        // The form is opened for a result; the test stores a repair on the server directly, then
        // answers with code 20 so the list loads again and counts the new record.
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ReportingRepairActivity.class.getName(), form.intent.getComponent().getClassName());
        Map<String, Object> repair = new HashMap<>();
        repair.put("memberId", 1001L);
        repair.put("content", "门禁刷卡无反应");
        repair.put("createTime", "2099-01-01 08:00:00");
        server.add("repairs", repair);
        shadowOf(list).receiveResult(form.intent, 20, new Intent());
        waitFor(() -> rows.getAdapter().getItemCount() == server.records("repairs").size());
        assertEquals("门禁刷卡无反应", text(row(rows, 0), R.id.tv_info_content_lines));
    }

    @Test
    public void asksTheOfficeAQuestionAndRepliesToTheAnswer() throws Exception {
        ConsListActivity list = Robolectric.setupActivity(ConsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.data_list_community);
        // One consultation is already stored, so the list is ready at one row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Here the floating button reveals an inline input instead of starting a screen.
        click(list.findViewById(R.id.fab_creat));
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_input).getVisibility());
        click(list.findViewById(R.id.tv_commit));
        assertEquals("咨询内容不能为空", ShadowToast.getTextOfLatestToast());
        // The count is still one, so the empty question never reached the server.
        assertEquals(1, server.records("consultations").size());

        ((EditText) list.findViewById(R.id.ev_repair_content)).setText("停车位怎么申请？");
        click(list.findViewById(R.id.tv_commit));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("咨询已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("停车位怎么申请？", text(row(rows, 0), R.id.pwd_text));

        // The new consultation's id links the office's answer, stored directly with replyType 0,
        // and is also what the row passes to the thread screen as the "id" extra.
        String id = last(server.records("consultations")).get("id");
        Map<String, Object> answer = new HashMap<>();
        answer.put("consultationId", Long.valueOf(id));
        answer.put("replyType", 0);
        answer.put("content", "请到物业服务中心登记");
        answer.put("createTime", "2000-01-01 09:00:00");
        server.add("replies", answer);
        click(row(rows, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("id"));

        ConsInfoActivity info = Robolectric.buildActivity(ConsInfoActivity.class, open).setup().get();
        RecyclerView thread = info.findViewById(R.id.data_list_community);
        // The thread shows the question, the office's answer with its label prefix, and a third
        // row carrying the reply button; the resident's reply then appears as row 2 among four.
        waitFor(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals("停车位怎么申请？", text(row(thread, 0), R.id.tv_title));
        assertEquals("平台回复:请到物业服务中心登记", text(row(thread, 1), R.id.pwd_text));
        click(row(thread, 2).findViewById(R.id.tv_reply));
        assertEquals(View.VISIBLE, info.findViewById(R.id.relative_input).getVisibility());
        ((EditText) info.findViewById(R.id.ev_repair_content)).setText("好的，谢谢");
        click(info.findViewById(R.id.tv_commit));
        waitFor(() -> thread.getAdapter().getItemCount() == 4);
        assertEquals("回复:好的，谢谢", text(row(thread, 2), R.id.pwd_text));
        // The reply's memberId comes from the signed-in user, not from anything typed.
        assertEquals("1001", last(server.records("replies")).get("memberId"));
    }

    @Test
    public void sendsTheTypedFeedbackWithItsPicture() throws Exception {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.tell_et)).setText("电梯经常停运");
        // The counter shows characters left out of 200: six characters typed give 200 - 6 = 194.
        assertEquals("194/200", ((TextView) feedback.findViewById(R.id.num_tv)).getText().toString());
        click(feedback.findViewById(R.id.upload_face));
        Dialog choose = ShadowDialog.getLatestDialog();
        // The choosePhoto entry starts an implicit pick intent, one without a component, which is
        // how the loop below tells it from other queued starts.
        click(choose.findViewById(R.id.choosePhoto));
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        while (pick.getComponent() != null) {
            // a screen started by an answer that came late to an earlier screen, not the picker
            pick = shadowOf(feedback).getNextStartedActivity();
        }
        // Answering with a file Uri to the cached PNG makes the screen upload it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The next button does nothing until the upload's answer has reached the screen (isUpload).
        final Field isUpload = FeedbackActivity.class.getDeclaredField("isUpload");
        isUpload.setAccessible(true);
        waitFor(() -> isUpload.getBoolean(feedback));

        // An empty text is refused by the server and leaves no record.
        int stored = server.records("feedback").size();
        ((EditText) feedback.findViewById(R.id.tell_et)).setText("");
        click(feedback.findViewById(R.id.next_btn));
        // The refusal arrives on another thread, so its toast text is polled instead of read once.
        waitFor(() -> "缺少参数content".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored, server.records("feedback").size());

        ((EditText) feedback.findViewById(R.id.tell_et)).setText("电梯经常停运");
        click(feedback.findViewById(R.id.next_btn));
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = last(server.records("feedback"));
        assertEquals("1001", sent.get("memberId"));
        assertEquals("电梯经常停运", sent.get("content"));
        // The feedback's picUrl must equal the url the server recorded for the latest upload,
        // tying the two records together.
        assertEquals(last(server.records("uploads")).get("url"), sent.get("picUrl"));
    }

    @Test
    public void dialsACommunityNumberAfterConfirming() throws Exception {
        PropertyPhoneListActivity phones = Robolectric.setupActivity(PropertyPhoneListActivity.class);
        RecyclerView rows = phones.findViewById(R.id.data_list_community);
        // Two numbers are seeded; row 0 is checked by its name, and clicking row 1 opens a confirm
        // dialog showing that row's number.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("物业服务中心", text(row(rows, 0), R.id.community_address));
        click(row(rows, 1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("027-87000002", ((TextView) confirm.findViewById(R.id.phone_tv)).getText().toString());
        click(confirm.findViewById(R.id.sure_btn));
        Intent dial = shadowOf(phones).getNextStartedActivity();
        // Confirming starts ACTION_DIAL with a tel: Uri built from the shown number, and closes
        // the dialog.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-87000002", dial.getDataString());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void confirmingThePaymentSheetClosesIt() {
        PropertyPayActivity pay = Robolectric.setupActivity(PropertyPayActivity.class);
        // Nothing here is polled: the sheet and its amount are checked right after a click that
        // already ran the looper.
        click(pay.findViewById(R.id.tv_next_pay));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("￥1728.00", ((TextView) sheet.findViewById(R.id.pay_sheet_amount)).getText().toString());
        click(sheet.findViewById(R.id.pay_sheet_confirm));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void listsAddsAndDeletesTheResidentsCars() throws Exception {
        // The controller is kept so the screen can be paused and resumed later, which is what
        // makes it load the cars again.
        ActivityController<MyCarActivity> controller = Robolectric.buildActivity(MyCarActivity.class).setup();
        MyCarActivity cars = controller.get();
        RecyclerView rows = cars.findViewById(R.id.data_list_community);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("鄂A12345", text(row(rows, 0), R.id.car_number_tv));
        click(row(rows, 0).findViewById(R.id.item_content));
        // The intent that the row click started is fed to a new details activity, which shows the
        // car's review status and fee type.
        MyCarDetailsActivity details = Robolectric.buildActivity(MyCarDetailsActivity.class,
                shadowOf(cars).getNextStartedActivity()).setup().get();
        assertEquals("已审核通过", ((TextView) details.findViewById(R.id.car_shenhe_tv)).getText().toString());
        assertEquals("固定车", ((TextView) details.findViewById(R.id.car_shoufeileixing_tv)).getText().toString());

        click(cars.findViewById(R.id.add_tv));
        AddMyCarActivity add = Robolectric.buildActivity(AddMyCarActivity.class,
                shadowOf(cars).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.car_number_et)).setText("鄂A12345");
        click(add.findViewById(R.id.sure_btn));
        // Adding the plate that is already registered is refused with a toast naming it, and the
        // same add screen is then used for a second plate.
        waitFor(() -> "车牌鄂A12345已登记".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.car_number_et)).setText("鄂B67890");
        click(add.findViewById(R.id.car_type_vip));
        click(add.findViewById(R.id.sure_btn));
        waitFor(add::isFinishing);
        Map<String, String> added = last(server.records("cars"));
        assertEquals("鄂B67890", added.get("carno"));
        // Choosing the VIP type sends sflx 5, and the contact number sent is the signed-in phone,
        // not a typed one.
        assertEquals("5", added.get("sflx"));
        assertEquals("13800000001", added.get("lxdh"));

        // Pausing and resuming loads the list again, now with the new car as row 1, which the
        // delete button then removes from the server.
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 1).findViewById(R.id.item_delete_btn));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("cars").size());
        assertEquals("鄂A12345", text(row(rows, 0), R.id.car_number_tv));

        // Moved to a community where the resident has no car: the reload empties the rows.
        DataUtils.getUserInfo().setTownId(102L);
        // With the user's town set to 102, the same pause and resume asks the server for that
        // community, which holds no car for this resident.
        controller.pause().resume();
        waitFor(() -> "暂无车辆".equals(ShadowToast.getTextOfLatestToast()));
        // row gives null here because no child views are left after the reload emptied the list.
        assertNull(row(rows, 0));
    }

    /**
     * Runs the main looper after the click so posted work such as dialogs and toasts is done
     * before the caller checks; answers from the server still need waitFor.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rows, int index) {
        // A RecyclerView creates its child views only when measured and laid out, so each call
        // lays it out at a fixed 1080 by 1920 before taking a child; the index counts laid-out
        // views, which match adapter positions only while every row fits and the list is
        // unscrolled.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(index);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside the given view; a missing id throws a
        // NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Map<String, String> last(List<Map<String, String>> rows) {
        // Takes the last element, which the tests treat as the record just stored; an empty list
        // throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }
}
