/*
 * Collects the second page of the resident form: identity type, relationship to the owner, rent-in
 * and rent-out dates, and door card number. Identity and relationship come from single-choice
 * pickers filled from DataUtils lists loaded in initData. Both dates share one date picker, which
 * uses selectType to know which field to fill. On next, identity is required, and relationship is
 * also required when the identity key is 3; the keys and dates are then written into
 * DataUtils.getUserInfo() and CollectionStepFourActivity opens.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.interfaces.MessageEvent;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.utils.time.CalendarUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CollectionStepTwoActivity extends BaseActivity {
    /**
     * Values of selectType that name which date field the shared picker fills.
     */
    private static final int SELECTIN = 0;
    private static final int SELECTOUT = 1;

    @BindView(R.id.identity_et)
    TextView identityEt;
    @BindView(R.id.relationship_et)
    TextView relationshipEt;
    @BindView(R.id.rent_in_et)
    TextView rentInEt;
    @BindView(R.id.rent_out_et)
    TextView rentOutEt;
    @BindView(R.id.door_card_et)
    EditText doorCardEt;

    /**
     * Option lists for the two pickers. The text shown is later mapped back to keys with
     * getIdentityKey and getRelationshipKey.
     */
    private List<String> identitys;
    private List<String> relationships;
    /**
     * Set just before the date picker opens and read only when a date is chosen.
     */
    private int selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_two;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        identitys = DataUtils.getIdentity();
        relationships = DataUtils.getRelationship();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.identity_et, R.id.relationship_et, R.id.next_btn, R.id.rent_in_et, R.id.rent_out_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identity_et:
                openIdentityPicker();
                break;
            case R.id.relationship_et:
                openRelationshipPicker();
                break;
            case R.id.rent_in_et:
                // Both date fields call openTimeSelectDialog(false), so either field may take
                // future dates.
                selectType = SELECTIN;
                openTimeSelectDialog(false);
                break;
            case R.id.rent_out_et:
                selectType = SELECTOUT;
                openTimeSelectDialog(false);
                break;
            case R.id.next_btn:
                String identity = identityEt.getText().toString();
                String relationship = relationshipEt.getText().toString();
                String rentIn = rentInEt.getText().toString();
                String rentOut = rentOutEt.getText().toString();

                // Identity is required. The message fills the field label into the required_text
                // template.
                if (identity.isEmpty()) {
                    T.showShort(this, String.format(getResources().getString(R.string.required_text), getResources().getString(R.string.identity_type_text1)));
                    return;
                }
                // Identity key 3 also needs an owner relationship; for other keys the relationship
                // may stay empty.
                if (DataUtils.getIdentityKey(identity) == 3) {
                    if (relationship.isEmpty()) {
                        T.showShort(this, String.format(getResources().getString(R.string.required_relationship_text), getResources().getString(R.string.owner_relationship_text1)));
                        return;
                    }
                }
                // The identity key goes to setRelationship as a string, so key 3 becomes "3". An
                // empty relationship is stored as "" and is not looked up.
                DataUtils.getUserInfo().setRelationship(DataUtils.getIdentityKey(identity) + "");
                DataUtils.getUserInfo().setOwnerRelationship(!relationship.isEmpty() ? DataUtils.getRelationshipKey(relationship) + "" : "");
                // Date texts written by the picker go to CalendarUtils.StringToDate as they stand,
                // and empty fields are passed empty.
                DataUtils.getUserInfo().setCheckInDate(CalendarUtils.StringToDate(rentIn));
                DataUtils.getUserInfo().setRentEndDate(CalendarUtils.StringToDate(rentOut));
                DataUtils.getUserInfo().setCardNo(doorCardEt.getText().toString());
                 goTo(this, CollectionStepFourActivity.class,null);
                break;
            default:
                break;
        }
    }

    /**
     * Opens on the second list entry (index 1), and the picked item's text is written into
     * identityEt.
     */
    private void openIdentityPicker() {
        SinglePicker<String> picker = new SinglePicker<String>(this, identitys);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                identityEt.setText(item);
            }
        });
    }

    /**
     * Works like openIdentityPicker, over the relationship list, and writes into relationshipEt.
     */
    private void openRelationshipPicker() {
        SinglePicker<String> picker = new SinglePicker<String>(this, relationships);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                relationshipEt.setText(item);
            }
        });
    }

    /**
     * With upToToday the range ends today; otherwise it ends at month 12, day 31 of the year 100
     * years ahead. The range starts at year 1950, month 1, day 1, and the wheels start on today,
     * with Calendar.MONTH's zero-based value raised by 1.
     */
    private void openTimeSelectDialog(boolean upToToday) {
        DatePicker picker = new DatePicker(this);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (upToToday) {
            picker.setRangeEnd(year, month, day);
        } else {
            picker.setRangeEnd(year + 100, 12, 31);
        }

        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeStart(1950, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setTitleText(year + "年" + month + "月" + day + "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "年" + month + "月" + day + "日";
                // selectType decides the target field. Any other value fills neither field but
                // still posts the event.
                switch (selectType) {
                    case SELECTIN:
                        rentInEt.setText(time);
                        break;
                    case SELECTOUT:
                        rentOutEt.setText(time);
                        break;
                    default:
                        break;
                }
                // Posts MessageEvent(0, time) to EventBus whichever field was filled.
                EventBus.getDefault().post(new MessageEvent(0, time));
            }
        });
        // Keeps the title in step with the wheels by joining the moved wheel's value with the
        // other current selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月" + picker.getSelectedDay() + "日");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月" + picker.getSelectedDay() + "日");
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "年" + picker.getSelectedMonth() + "月" + day + "日");
            }
        });
        picker.show();
    }

}
