/*
 * Collects the third page of the resident form: birthday, native place, registered address and
 * company. The birthday field opens a date picker whose choice is written back as text and also
 * posted on EventBus. The next button copies all four values into DataUtils.getUserInfo() without
 * checks and opens CollectionStepFourActivity. There is no presenter, and showError does nothing.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.interfaces.MessageEvent;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.time.CalendarUtils;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CollectionStepThreeActivity extends BaseActivity {
    @BindView(R.id.birthday_et)
    TextView birthdayEt;
    @BindView(R.id.nation_place_et)
    EditText nationPlaceEt;
    @BindView(R.id.registration_address_et)
    EditText registrationAddressEt;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_three;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.birthday_et, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthday_et:
                openTimeSelectDialog();
                break;
            case R.id.next_btn:
                // The birthday text written by the picker goes to CalendarUtils.StringToDate as it
                // stands. Empty EditTexts give empty strings.
                DataUtils.getUserInfo().setBirthday(CalendarUtils.StringToDate(birthdayEt.getText().toString()));
                DataUtils.getUserInfo().setNativePlace(nationPlaceEt.getText().toString());
                DataUtils.getUserInfo().setPermanentAddress(registrationAddressEt.getText().toString());
                DataUtils.getUserInfo().setCompany(companyNameEt.getText().toString());
                 goTo(this, CollectionStepFourActivity.class,null);
                break;
            default:
                break;
        }
    }

    /**
     * Allows dates from year 1900, month 1, day 1 up to today, and starts on today. Calendar.MONTH
     * counts from 0, hence the +1: in March it returns 2 and the picker gets 3.
     */
    private void openTimeSelectDialog() {
        DatePicker picker = new DatePicker(this);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        picker.setRangeEnd(year, month, day);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        // The title shows the current selection as year, month and day joined with the 年/月/日
        // characters, and the wheel listener below keeps it in step.
        picker.setTitleText(year + "年" + month + "月" + day + "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "年" + month + "月" + day + "日";
                birthdayEt.setText(time);
                // Besides filling birthdayEt, posts a MessageEvent with code 0 and the date text
                // to EventBus subscribers.
                EventBus.getDefault().post(new MessageEvent(0, time));
            }
        });
        // Each wheel change rebuilds the title from the moved wheel's value plus the picker's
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
