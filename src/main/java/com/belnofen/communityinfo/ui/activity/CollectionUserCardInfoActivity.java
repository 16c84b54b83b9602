/*
 * Collects the identity-card step of a resident's registration. The user photographs or picks the
 * front and back card images; each image is uploaded through CollectPresenter and read by the OCR
 * SDK, and the recognised name, gender, number and expiry fill the form. Pickers fill the sex,
 * validity, identity and relationship fields, keeping display text in the views and numeric keys
 * in mInfoMap. isFront and mCurrentSideFlag must be set before the photo dialog opens, because
 * camera results, gallery results and upload callbacks all read them later. Next checks both OCR
 * flags and every field, copies the values into the shared user info in DataUtils, stores the
 * password, opens the next step and asks the presenter to reset the password.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.gamerole.orcameralib.CameraActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.interfaces.MessageEvent;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.belnofen.communityinfo.model.collect.CollectContractImpl;
import com.belnofen.communityinfo.presenter.CollectPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.permission.PermissionUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.utils.text.IDCardValidate;
import com.belnofen.communityinfo.utils.time.CalendarUtils;
import com.belnofen.communityinfo.utils.time.TimeUtil;
import com.belnofen.communityinfo.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 收集住户信息->采集住户信息（Step5）-证件信息
 */

public class CollectionUserCardInfoActivity extends BaseActivity<CollectPresenter> implements CollectContract.CollectView,
        TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Views are bound by ButterKnife.bind in onCreate, so none of these fields may be used before
     * that call. Each card side has two image views: the imgRou view shows until an upload
     * succeeds, then uploadData hides it and loads the uploaded picture into the matching
     * imgIDCard view. Both views are tap targets for choosing that side's photo.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSexChoose)
    TextView tvSexChoose;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.tvValidityChoose)
    TextView tvValidityChoose;
    @BindView(R.id.tvIdentityChoose)
    TextView tvIdentityChoose;
    @BindView(R.id.tvRelationshipChoose)
    TextView tvRelationshipChoose;
    @BindView(R.id.imgRouCardFront)
    ImageView imgRouCardFront;
    @BindView(R.id.imgRouCardBack)
    ImageView imgRouCardBack;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.linearInfo)
    LinearLayout linearInfo;
    @BindView(R.id.etPsd)
    EditText etPsd;
    @BindView(R.id.imgIDCardFront)
    RoundedImageView imgIDCardFront;
    @BindView(R.id.imgIDCardBack)
    RoundedImageView imgIDCardBack;

    /**
     * Output file for the in-app camera. It is created in the dialog's takePhoto branch, read back
     * in onActivityResult, and saved in the instance state so it survives recreation while the
     * camera is open.
     */
    private File file;
    /**
     * Picks the camera request code and content type used by the dialog's camera branch: true
     * means the front (1000), false means the back (1001).
     */
    private boolean isFront;
    private static final int FRONT_FLAG = 100;
    private static final int BACK_FLAG = 200;
    /**
     * Holds FRONT_FLAG or BACK_FLAG for the side being captured, or -1 before any tap. It is
     * passed to uploadFile so uploadData knows which preview to update, and takeSuccess uses it to
     * pick the OCR side.
     */
    private int mCurrentSideFlag = -1;
    /**
     * Uploaded paths returned by FileInfo.getUrl. mFrontUrl stays null until a front upload
     * succeeds, while mBackUrl starts empty; both are copied into the user info on Next.
     */
    private String mFrontUrl;
    private String mBackUrl = "";

    private Dialog dialog;
    // 上传凭证方式　拍照or相册
    private TakePhoto takePhoto;

    /**
     * Set by the OCR callbacks. Next refuses to continue until both are true, and the back photo
     * cannot be chosen until FRONT_OCR_FINISH is true. A rejected recognition of a side sets its
     * flag back to false, so retaking a bad photo blocks progress again.
     */
    private boolean FRONT_OCR_FINISH = false;
    private boolean BACK_OCR_FINISH = false;

    /**
     * Option lists for the identity and relationship pickers, loaded in initData.
     */
    private List<String> identitys;
    private List<String> relationships;

    /**
     * Picker and OCR results keyed by strings. Entries ending in K hold the integer keys written
     * into the user info on Next; V and _str entries hold display text; cardValidity_date holds
     * the Date. A later pick or OCR result for the same field overwrites the earlier one.
     */
    private Map<String, Object> mInfoMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getTakePhoto creates the proxied TakePhoto on its first call and stores it in the field,
        // so the assignment after it keeps the same instance. TakePhoto's own onCreate is given
        // the saved state.
        getTakePhoto().onCreate(savedInstanceState);//创建TakePhoto对象
        takePhoto = getTakePhoto();
        // Restores the camera output file and the side flag, so a camera result that arrives after
        // the activity was recreated still finds its file and side.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
            mCurrentSideFlag = savedInstanceState.getInt("sideFlag", -1);
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read back in onCreate.
        outState.putSerializable("file", file);
        outState.putInt("sideFlag", mCurrentSideFlag);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        identitys = DataUtils.getIdentity();
        relationships = DataUtils.getRelationship();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy built by TakePhotoInvocationHandler, with this
            // activity as the InvokeListener, so each TakePhoto call first goes through invoke for
            // a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_five_new;
    }

    @OnClick({R.id.tvSexChoose, R.id.tvValidityChoose, R.id.tvIdentityChoose, R.id.tvRelationshipChoose,
            R.id.btnNext, R.id.imgIDCardFront, R.id.imgIDCardBack, R.id.imgRouCardFront,
            R.id.imgRouCardBack, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order and stop at the first failure, so the user sees one
            // message at a time. The order is both OCR flags, name, sex, card number (empty, then
            // IDCardValidate.validate_effective), validity, identity, relationship and password.
            // The placeholder text 请选择 counts as not chosen.
            case R.id.btnNext:
                if (!FRONT_OCR_FINISH){
                    T.showShort(this, "正面照片不符合要求");
                    return;
                }
                if (!BACK_OCR_FINISH){
                    T.showShort(this, "背面照片不符合要求");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    T.showShort(this, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvSexChoose.getText().toString().trim()) || (tvSexChoose.getText().toString().trim().equals("请选择"))) {
                    T.showShort(this, "请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText().toString().trim())) {
                    T.showShort(this, "身份证号不能为空");
                    return;
                } else if (!IDCardValidate.validate_effective(etCardNum.getText().toString().trim())) {
                    T.showShort(this, "请填写正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(tvValidityChoose.getText().toString().trim()) || tvValidityChoose.getText().toString().trim().equals("请选择")) {
                    T.showShort(this, "请选择证件有效期");
                    return;
                }
                if (TextUtils.isEmpty(tvIdentityChoose.getText().toString().trim()) || tvIdentityChoose.getText().toString().trim().equals("请选择")) {
                    T.showShort(this, "请选择您的身份类型");
                    return;
                }
                if (TextUtils.isEmpty(tvRelationshipChoose.getText().toString().trim()) || tvRelationshipChoose.getText().toString().trim().equals("请选择")) {
                    T.showShort(this, "请选择您与业主的关系");
                    return;
                }
                if (TextUtils.isEmpty(etPsd.getText().toString().trim())){
                    T.showShort(this, "请填写登录密码");
                    return;
                }
                // Values reach the shared user info only after every check passes. Sex, identity
                // and relationship come from the K entries of mInfoMap, which only the pickers and
                // the front OCR result write. The validity Date comes from the date picker or the
                // back OCR result.
                String pwd = etPsd.getText().toString().trim();
                SharePreUtil.putString("pre", getApplicationContext(), "pwd", pwd);
                DataUtils.getUserInfo().setPersonName(etName.getText().toString().trim());
                DataUtils.getUserInfo().setSex(mInfoMap.get("cardSexK").toString());
                DataUtils.getUserInfo().setRelationship(mInfoMap.get("userIdentityK").toString());
                DataUtils.getUserInfo().setOwnerRelationship(mInfoMap.get("userRelationShipK").toString());
                // Card type and nation are fixed values, not user input.
                DataUtils.getUserInfo().setCardType(DataUtils.DEFAULT_CARD_TYPE + "");
                DataUtils.getUserInfo().setCardId(etCardNum.getText().toString().trim());
                DataUtils.getUserInfo().setCardIndate((Date)mInfoMap.get("cardValidity_date"));
                DataUtils.getUserInfo().setCardPic1(mFrontUrl);
                DataUtils.getUserInfo().setCardPic2(mBackUrl);
                DataUtils.getUserInfo().setNation("1");

                // Today's date is formatted and parsed back to a Date at the precision
                // CalendarUtils keeps. It becomes both the check-in date and the rent end date.
                String s = CalendarUtils.DateToString(new Date());
                DataUtils.getUserInfo().setCheckInDate(CalendarUtils.StringToDate(s));
                DataUtils.getUserInfo().setRentEndDate(CalendarUtils.StringToDate(s));

                // The next step is opened before resetPassword is sent, so the reset result may
                // arrive while the new activity is in front.
                goTo(this, CollectionStepSixActivity.class, null);
                mPresenter.resetPassword(DataUtils.loginInfo.getId(), DataUtils.loginInfo.getPhone(), pwd);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgIDCardBack:
            case R.id.imgRouCardBack:
                // The back side is accepted only once FRONT_OCR_FINISH is set, which both a full
                // front result and a front OCR error do. isFront and mCurrentSideFlag must be set
                // before openPhotoDialog, because the dialog's listeners read them.
                if (!FRONT_OCR_FINISH){
                    T.showShort(this, "请先上传正面照片");
                    return;
                }
                isFront = false;
                mCurrentSideFlag = BACK_FLAG;
                openPhotoDialog();
                break;
            case R.id.imgIDCardFront:
            case R.id.imgRouCardFront:
                isFront = true;
                mCurrentSideFlag = FRONT_FLAG;
                openPhotoDialog();
                break;
            case R.id.tvIdentityChoose:
                openIdentityPicker();
                break;
            case R.id.tvRelationshipChoose:
                openRelationshipPicker();
                break;
            case R.id.tvSexChoose:
                openGenderPicker();
                break;
            case R.id.tvValidityChoose:
                openTimeSelectDialog();
                break;
        }
    }


    private void openGenderPicker() {
        List<String> sex = DataUtils.getGender();
        SinglePicker<String> picker = new SinglePicker<>(this, sex);
        // Index 1 preselects the second entry of the list; the identity and relationship pickers
        // use the same default.
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvSexChoose.setText(item);
                // The displayed item is turned into its key here, so the key stored in mInfoMap
                // always matches the text the user sees.
                int key = DataUtils.getGenderKey(item);
                mInfoMap.put("cardSexV", item);
                mInfoMap.put("cardSexK", key);
            }
        });
    }

    private void openTimeSelectDialog() {
        DatePicker picker = new DatePicker(this);
        // Calendar.MONTH counts from 0, so one is added to get the month the picker expects;
        // January gives 0 + 1 = 1.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        final int thisYear = calendar.get(Calendar.YEAR);
        final int thisMonth = calendar.get(Calendar.MONTH) + 1;
        final int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The selectable range runs from today to the last day of the year one hundred years
        // ahead, so a past expiry date cannot be chosen.
        picker.setRangeEnd(thisYear + 100, 12, 31);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeStart(thisYear, thisMonth, thisDay);
        picker.setSelectedItem(thisYear, thisMonth, thisDay);
        // With reset-while-wheel off, turning one wheel keeps the other wheels' selections. The
        // wheel listener below rebuilds the title from the current year, month and day on every
        // turn.
        picker.setResetWhileWheel(false);
        picker.setTitleText(thisYear + "年" + thisMonth + "月" + thisDay + "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text uses the same 年/月/日 layout as the parse pattern, so it can be turned
                // back into a timestamp and then a Date for the user info. The same text is posted
                // on EventBus in a MessageEvent with code 0.
                String time = year + "年" + month + "月" + day + "日";
                tvValidityChoose.setText(time);
                long date2TimeStamp = TimeUtil.date2TimeStamp(time, "yyyy年MM月dd日");
                Date date = TimeUtil.longToDate(date2TimeStamp);
                mInfoMap.put("cardValidity_date", date);
                EventBus.getDefault().post(new MessageEvent(0, time));
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月" +
                        picker.getSelectedDay() + "日");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月" +
                        picker.getSelectedDay() + "日");
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "年" + picker.getSelectedMonth() + "月" +
                        day + "日");
            }
        });
        picker.show();
    }

    /**
     * 选择身份
     */
    private void openIdentityPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, identitys);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvIdentityChoose.setText(item);
                int key = DataUtils.getIdentityKey(item);
                mInfoMap.put("userIdentityK", key);
                mInfoMap.put("userIdentityV", item);
            }
        });
    }

    /**
     * 选择与业主的关系
     */
    private void openRelationshipPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, relationships);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvRelationshipChoose.setText(item);
                int key = DataUtils.getRelationshipKey(item);
                mInfoMap.put("userRelationShipK", key);
                mInfoMap.put("userRelationShipV", item);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 交由TakePhoto处理它发起的请求结果
        boolean isTakePhotoRequest = requestCode == 1008 ||
                requestCode == 1006
                || requestCode == 1003;
        if (isTakePhotoRequest && resultCode == RESULT_OK) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        // Codes 1000 and 1001 are the camera requests started from the photo dialog, and the
        // picture was written to the field file. That file is uploaded under the current side flag
        // and recognised for the matching side at the same time, so the upload preview and the OCR
        // fields may arrive in either order.
        if (resultCode == RESULT_OK && data != null) {
            List<File> path = new ArrayList<>();
            switch (requestCode) {
                case 1000:
                    path.add(file);
                    mPresenter.uploadFile(1, this, path, mCurrentSideFlag);
                    baiduOcr("front", file);
                    break;
                case 1001:
                    path.add(file);
                    mPresenter.uploadFile(1, this, path, mCurrentSideFlag);
                    baiduOcr("back", file);
                    break;
            }
        }
    }

    /**
     * Sends one card image to the OCR SDK and handles the answer in the listener. sideFlag must be
     * "front" or "back"; it chooses both the card side the SDK reads and the branch below that
     * parses the result.
     */
    private void baiduOcr(final String sideFlag, File file) {
        // 身份证识别
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(sideFlag);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(40);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    switch (sideFlag){
                        case "front":
                            // A front result is accepted only with a non-empty name, gender and ID
                            // number. Any missing field clears FRONT_OCR_FINISH and leaves the
                            // form unchanged.
                            if ((result.getName() != null) && (!TextUtils.isEmpty(result.getName().toString()))){
                                if ((result.getGender() == null) || (TextUtils.isEmpty(result.getGender().toString()))){
                                    T.showShort(CollectionUserCardInfoActivity.this, "信息读取失败，请重新拍照");
                                    FRONT_OCR_FINISH = false;
                                    return;
                                }
                                if ((result.getIdNumber() == null) || (TextUtils.isEmpty(result.getIdNumber().toString()))) {
                                    T.showShort(CollectionUserCardInfoActivity.this, "信息读取失败，请重新拍照");
                                    FRONT_OCR_FINISH = false;
                                    return;
                                }
                                String name = result.getName().toString();
                                String.valueOf(result.getEthnic());
                                String gender = result.getGender().toString();
                                String idNumber = result.getIdNumber().toString();
                                // Gender text from the card is mapped to the same key the gender
                                // picker stores, so Next reads cardSexK the same way whichever
                                // source filled it.
                                int key = DataUtils.getGenderKey(gender);
                                mInfoMap.put("cardName", name);
                                mInfoMap.put("cardSexV", gender);
                                mInfoMap.put("cardSexK", key);
                                mInfoMap.put("cardNum", idNumber);
                                etName.setText(mInfoMap.get("cardName").toString());
                                tvSexChoose.setText(mInfoMap.get("cardSexV").toString());
                                etCardNum.setText(mInfoMap.get("cardNum").toString());
                                FRONT_OCR_FINISH = true;
                            }else {
                                T.showShort(CollectionUserCardInfoActivity.this, "信息读取失败，请重新拍照");
                                FRONT_OCR_FINISH = false;
                                return;
                            }
                            break;
                        case "back":
                            // The expiry date is read as an eight-digit year-month-day string and
                            // parsed with yyyyMMdd into a timestamp. It is then shown in the 年/月/日
                            // form, while the Date goes into mInfoMap.
                            if ((result.getExpiryDate() == null) || (TextUtils.isEmpty(result.getExpiryDate().toString()))) {
                                T.showShort(CollectionUserCardInfoActivity.this, "信息读取失败，请重新拍照");
                                BACK_OCR_FINISH = false;
                                return;
                            }
                            String cardValidity = result.getExpiryDate().toString();
                            if (!TextUtils.isEmpty(cardValidity)){
                                long date2TimeStamp = TimeUtil.date2TimeStamp(cardValidity, "yyyyMMdd");
                                String s = TimeUtil.timeStamp2Date(String.valueOf(date2TimeStamp), "yyyy年MM月dd日");
                                Date date = TimeUtil.longToDate(date2TimeStamp);
                                if (!TextUtils.isEmpty(date.toString())){
                                    mInfoMap.put("cardValidity_date", date);
                                    mInfoMap.put("cardValidity_str", s);
                                    tvValidityChoose.setText(mInfoMap.get("cardValidity_str").toString());
                                    // The info section becomes visible only once a back side has
                                    // been handled: here on success, and in onError on failure.
                                    linearInfo.setVisibility(View.VISIBLE);
                                    BACK_OCR_FINISH = true;
                                }
                            }else {
                                T.showShort(CollectionUserCardInfoActivity.this, "信息读取失败，请重新拍照");
                            }

                            break;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // The error message is both logged and shown to the user.
                Log.i("IDCardOCR", "扫描失败===" + error.getMessage());
                T.showShort(CollectionUserCardInfoActivity.this, error.getMessage());
                // Not recognised: the photo stands and the resident types the details.
                if ("front".equals(sideFlag)) {
                    FRONT_OCR_FINISH = true;
                } else {
                    BACK_OCR_FINISH = true;
                    linearInfo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public CollectPresenter createPresenter() {
        // Presenter wired to CollectContractImpl; BaseActivity keeps it as mPresenter, which this
        // activity uses for uploads and the password reset.
        return new CollectPresenter(new CollectContractImpl());
    }

    /**
     * 图片上传成功
     */
    @Override
    public void uploadData(FileInfo fileInfo, int flag) {
        // flag is the side flag given to uploadFile, so each upload updates its own side, and any
        // other value is ignored. The returned URL is kept for the user info, and the image is
        // loaded into the rounded preview that replaces the placeholder view.
        switch (flag) {
            case FRONT_FLAG:
                mFrontUrl = fileInfo.getUrl();
                Glide.with(this).load("http://files.example/" + mFrontUrl).into(imgIDCardFront);
                imgIDCardFront.setVisibility(View.VISIBLE);
                imgRouCardFront.setVisibility(View.GONE);
                break;
            case BACK_FLAG:
                mBackUrl = fileInfo.getUrl();
                Glide.with(this).load("http://files.example/" + mBackUrl).into(imgIDCardBack);
                imgIDCardBack.setVisibility(View.VISIBLE);
                imgRouCardBack.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    /**
     * 唤起不同的拍照和上传方式
     */
    private void openPhotoDialog() {
        // SelectDialog.inflate is read right after openCenterDialog, so it must hold the view of
        // the dialog just opened. The dialog is not cancelable, so it closes only through one of
        // its three buttons.
        dialog = SelectDialog.openCenterDialog(this, R.layout.photo_select_dialog);
        View view = SelectDialog.inflate;
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView choosePhoto = view.findViewById(R.id.choosePhoto);
        Button cancel_setImg = view.findViewById(R.id.cancel_setImg);
        takePhoto.setOnClickListener(onClickListener);
        choosePhoto.setOnClickListener(onClickListener);
        cancel_setImg.setOnClickListener(onClickListener);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * 不同上传方式的点击监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Inside this listener, takePhoto is the TakePhoto field, not the TextView of the
                // same name in openPhotoDialog. Each camera shot gets a new file in the app's
                // files directory, named by the current time in milliseconds. The request code,
                // 1000 or 1001, tells onActivityResult which side to recognise.
                case R.id.takePhoto:
                    file = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
                    if (isFront) {//正面
                        Intent intent = new Intent(CollectionUserCardInfoActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath",""+file);
                        intent.putExtra("contentType","IDCardFront");
                        startActivityForResult(intent,1000);
                    } else {//背面
                        Intent intent = new Intent(CollectionUserCardInfoActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath",""+file);
                        intent.putExtra("contentType","IDCardBack");
                        startActivityForResult(intent,1001);
                    }
                    dialog.dismiss();
                    break;
                case R.id.choosePhoto:
                    // Gallery picking asks for at most one image; the picked image reaches
                    // takeSuccess.
                    takePhoto.onPickMultiple(1);
                    dialog.dismiss();
                    break;
                case R.id.cancel_setImg:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        // The original path of every returned image is collected and all of them are uploaded, but
        // only the first is sent to OCR. The side comes from mCurrentSideFlag; with -1 no OCR
        // runs, though the upload still does.
        List<File> path = new ArrayList<>();
        File filePath;
        for (TImage tImage : result.getImages()) {
            String originalPath = tImage.getOriginalPath();
            filePath = new File(originalPath);
            path.add(filePath);
        }
        File file = path.get(0);
        if (file != null) {
            switch (mCurrentSideFlag) {
                case FRONT_FLAG:
                    baiduOcr("front", file);
                    break;
                case BACK_FLAG:
                    baiduOcr("back", file);
                    break;
                default:
                    break;
            }
        }

        mPresenter.uploadFile(1, this, path, mCurrentSideFlag);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
        T.showShort(this, getResources().getString(R.string.cancel_text));
    }

    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto's proxy calls this before each operation. When the permission still has to be
        // requested, the call is remembered so it can be replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The remembered call is handed to PermissionManager only when
        // PermissionUtils.verifyPermissions approves the grant results; otherwise nothing further
        // happens for it.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            //把申请权限的回调交由PermissionManager处理
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }

    @Override
    public void saveData(String data) {

    }
}
