/*
 * Lets a resident edit their stored household record (personal fields, dates, house, two ID card
 * photos and a face photo) and submit it through CollectPresenter. initData copies the cached user
 * info into a separate HouseholdInfo through a Gson round trip and fills the form from it. The
 * pickers and the date dialog write each choice straight into that object, while free-text fields
 * are copied in only on submit. Photos come from TakePhoto (camera or gallery) or from
 * FaceDetectorActivity and are uploaded by the presenter; the reply arrives in uploadData, which
 * stores the server path and marks that slot as filled. Submitting needs a name and all three
 * slots filled; on success saveData publishes the edited object to DataUtils and closes with
 * result 101.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.interfaces.MessageEvent;
import com.belnofen.communityinfo.model.collect.CollectContract;
import com.belnofen.communityinfo.model.collect.CollectContractImpl;
import com.belnofen.communityinfo.presenter.CollectPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.permission.PermissionUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.utils.time.CalendarUtils;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view (upload and save callbacks), as TakePhoto's result listener and as
 * its permission InvokeListener, so all three flows report back into this one activity.
 */
public class ChangeUserInfoActivity extends BaseActivity<CollectPresenter> implements CollectContract.CollectView,
        TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.build_house_text)
    TextView buildHouseText;  //小区-楼-房号
    @BindView(R.id.positive_image)
    ImageView positiveImage;  //证件上传
    @BindView(R.id.opposite_image)
    ImageView oppositeImage;
    @BindView(R.id.face_image)
    ImageView faceImage;      //人脸上传
    @BindView(R.id.name_text)
    EditText nameText;
    @BindView(R.id.gender_text)
    TextView genderText;       //性别
    @BindView(R.id.nation_text)
    TextView nationText;       //民族
    @BindView(R.id.nation_place_text)
    EditText nationPlaceText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.identity_text)
    TextView identityText;
    @BindView(R.id.in_live_text)
    TextView inLiveText;      //入住时间
    @BindView(R.id.relationship_text)
    TextView relationshipText; //与房主关系
    @BindView(R.id.door_card_text)
    EditText doorCardText;   //门卡号
    @BindView(R.id.rent_time_text)
    TextView rentTimeText;   //租赁期
    @BindView(R.id.birthday_text)
    TextView birthdayText;
    @BindView(R.id.registration_address_text)
    EditText registrationAddressText;
    @BindView(R.id.company_name_text)
    EditText companyNameText;
    @BindView(R.id.certificate_type_text)
    TextView certificateTypeText;
    @BindView(R.id.certificate_num_text)
    EditText certificateNumText;
    @BindView(R.id.certificate_effective_text)
    TextView certificateEffectiveText;

    /**
     * Held only when a permission check answers WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call once the user responds.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * The photo source dialog from openPhotoDialog; onClickListener dismisses it, so it must be
     * set before any of its buttons can be tapped.
     */
    private Dialog dialog;
    /**
     * Each flag is true while its slot holds a server path in the matching fileUrl field. Tapping
     * a slot then opens the image viewer, while false (after delete) makes the tap pick a new
     * image. Submit is refused unless all three are true.
     */
    private boolean isUploadZ = true;
    private boolean isUploadF = true;
    private boolean isUploadL = true;
    private String fileUrlZ;          //保存证件正面上传图片文件路径,给后端需要响应时间的图片地址
    private String fileUrlF;          //保存证件反面上传图片文件路径,给后端需要响应时间的图片地址
    private String fileUrlL;          //保存人脸上传图片文件路径,给后端需要响应时间的图片地址
    /**
     * Set by onViewClicked just before the date dialog opens and read inside its pick listener to
     * decide which date field receives the result.
     */
    private int selectType;
    private HouseholdInfo householdInfo;          //家庭成员信息
    /**
     * These date constants share values with the photo constants (SELECTBIRTHDAY and SELECTL are
     * both 2, SELECTIN and SELECTZ both 0). This only works because date codes go into selectType
     * and photo codes into selectPhotoType, so the two sets must not be compared against each
     * other.
     */
    private static final int SELECTBIRTHDAY = 2;
    private static final int SELECTEFFECTIVE = 3;
    /**
     * Public photo slot codes; they travel to the presenter as the upload type and come back
     * unchanged as the type argument of uploadData.
     */
    public static final int SELECTZ = 0;
    public static final int SELECTF = 1;
    public static final int SELECTL = 2;
    private static final int SELECTIN = 0;
    private static final int SELECTOUT = 1;
    /**
     * Remembers which slot the pending camera, gallery or face capture is for, because the image
     * arrives later in an unrelated callback.
     */
    private int selectPhotoType;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.color_blue2);
        // getTakePhoto creates the proxied instance on first use, and its onCreate is given the
        // saved state before any capture can start; the assignment after it just stores the same
        // instance.
        getTakePhoto().onCreate(savedInstanceState);
        takePhoto = getTakePhoto();
    }

    /**
     * Lazily creates TakePhotoImpl and binds it through TakePhotoInvocationHandler with this
     * activity as listener, so TakePhoto calls go through invoke() for a permission check. Later
     * calls return the same cached proxy.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter(new CollectContractImpl());
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //将获取的数据转换成实体
        String jsonObject = new Gson().toJson(DataUtils.getUserInfo());
        householdInfo = new Gson().fromJson(jsonObject, HouseholdInfo.class);
        // The house label joins town, building and house names with dashes; onActivityResult
        // rebuilds it the same way after a new house is chosen.
        String buildHouseName = householdInfo.getTownName() + "-" + householdInfo.getBuildingName() + "-" + householdInfo.getHouseName();
        buildHouseText.setText(buildHouseName);
        nameText.setText(householdInfo.getPersonName());
        genderText.setText(DataUtils.getGenderValue(householdInfo.getSex()));
        phoneText.setText(householdInfo.getPhone());
        nationText.setText(DataUtils.getNationValue(householdInfo.getNation()));
        identityText.setText(DataUtils.getIdentityValue(householdInfo.getRelationship()));
        // An empty owner relationship is shown as a blank label instead of being looked up.
        relationshipText.setText(householdInfo.getOwnerRelationship().isEmpty() ? "" :
                DataUtils.getRelationshipValue(householdInfo.getOwnerRelationship()));
        inLiveText.setText(CalendarUtils.DateToString(householdInfo.getCheckInDate()));
        doorCardText.setText(DataUtils.getUserInfo().getCardNo());
        rentTimeText.setText(CalendarUtils.DateToString(householdInfo.getRentEndDate()));
        birthdayText.setText(CalendarUtils.DateToString(householdInfo.getBirthday()));
        nationPlaceText.setText(householdInfo.getNativePlace());
        registrationAddressText.setText(householdInfo.getPermanentAddress());
        companyNameText.setText(householdInfo.getCompany());
        certificateTypeText.setText(DataUtils.getCertificateValue(householdInfo.getCardType()));
        certificateNumText.setText(householdInfo.getCardId());
        // The certificate number is shown read-only, yet saveChangeData still copies its text back
        // into the record.
        certificateNumText.setEnabled(false);
        certificateEffectiveText.setText(CalendarUtils.DateToString(householdInfo.getCardIndate())); //证件有效期
        // The three stored relative paths seed the upload fields. If the user submits without
        // replacing a photo, the existing paths are sent again unchanged.
        fileUrlZ = householdInfo.getCardPic1();
        fileUrlF = householdInfo.getCardPic2();
        fileUrlL = householdInfo.getPicUrl();
        // Images are loaded by joining the fixed server prefix to each stored relative path; the
        // same prefix is used wherever an uploaded path is shown or opened.
        Glide.with(this).load("http://www.community.example/" + householdInfo.getCardPic1()).into(positiveImage);
        Glide.with(this).load("http://www.community.example/" + householdInfo.getCardPic2()).into(oppositeImage);
        Glide.with(this).load("http://www.community.example/" + householdInfo.getPicUrl()).into(faceImage);
    }

    @OnClick({R.id.back_image, R.id.phone_text, R.id.relationship_text,
            R.id.rent_time_text, R.id.birthday_text, R.id.gender_text,
            R.id.certificate_type_text, R.id.identity_text, R.id.delete_imageZ, R.id.delete_imageF,
            R.id.positive_image, R.id.opposite_image, R.id.delete_image_face, R.id.face_image,
            R.id.submit_change_btn, R.id.nation_text, R.id.certificate_effective_text, R.id.in_live_text})
    public void onViewClicked(View view) {
        // The intent and bundle are built for every click but only the three image cases use them,
        // to open PhotoViewActivity with a single URL at item 0.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            /*返回*/
            case R.id.back_image:
                finish();
                break;
            /*房屋选择*/
            case R.id.build_house_text:
                bundle.putBoolean("isChange", true);
                goToForResult(this, SelectCommunityActivity.class, 200, bundle);
                break;
            /*证件类型选择*/
            case R.id.certificate_type_text:
                openCertificatePicker();
                break;
            /*性别选择*/
            case R.id.gender_text:
                openGenderPicker();
                break;
            /*民族选择*/
            case R.id.nation_text:
                openNationPicker();
                break;
            /*身份选择*/
            case R.id.identity_text:
                openIdentityPicker();
                break;
            /*与房主关系选择*/
            case R.id.relationship_text:
                openRelationshipPicker();
                break;
            /*证件有效期选择*/
            case R.id.certificate_effective_text:
                // Each date case stores its target in selectType first, because the dialog's pick
                // listener reads it later. Only the birthday passes true, which caps the range at
                // today.
                selectType = SELECTEFFECTIVE;
                openTimeSelectDialog(false);
                break;
            /*入住时间选择*/
            case R.id.in_live_text:
                selectType = SELECTIN;
                openTimeSelectDialog(false);
                break;
            /*租赁时间选择*/
            case R.id.rent_time_text:
                selectType = SELECTOUT;
                openTimeSelectDialog(false);
                break;
            /*生日选择*/
            case R.id.birthday_text:
                selectType = SELECTBIRTHDAY;
                openTimeSelectDialog(true);
                break;
            /*证件正面上传*/
            case R.id.positive_image:
                // A filled slot opens the full image; an emptied slot records SELECTZ and lets the
                // user take or choose a replacement.
                if (isUploadZ) {
                    bundle.putSerializable("img_url", "http://www.community.example/" + fileUrlZ);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    selectPhotoType = SELECTZ;
                    openPhotoDialog();
                }
                break;
            /*证件反面上传*/
            case R.id.opposite_image:
                if (isUploadF) {
                    bundle.putSerializable("img_url", "http://www.community.example/" + fileUrlF);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    selectPhotoType = SELECTF;
                    openPhotoDialog();
                }
                break;
            /*人脸录入*/
            case R.id.face_image:
                if (isUploadL) {
                    bundle.putSerializable("img_url", "http://www.community.example/" + fileUrlL);
                    bundle.putInt("img_item", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    selectPhotoType = SELECTL;
                    // The face slot skips the camera or gallery dialog and starts
                    // FaceDetectorActivity instead; its file path comes back through
                    // onActivityResult.
                    Intent intent1 = new Intent(this, FaceDetectorActivity.class);
                    startActivityForResult(intent1, FACE);
                }
                break;
            /*删除证件正面*/
            case R.id.delete_imageZ:
                // Deleting only clears the flag and shows the add icon. fileUrlZ keeps the old
                // path, but the false flag blocks submission until a new upload succeeds.
                isUploadZ = false;
                Glide.with(this).load(R.mipmap.add_image_icon).into(positiveImage);
                break;
            /*删除证件反面*/
            case R.id.delete_imageF:
                isUploadF = false;
                Glide.with(this).load(R.mipmap.add_image_icon).into(oppositeImage);
                break;
            /*删除人脸录入*/
            case R.id.delete_image_face:
                isUploadL = false;
                Glide.with(this).load(R.mipmap.add_image_icon).into(faceImage);
                break;
            /*保存修改*/
            case R.id.submit_change_btn:
                saveChangeData();
                break;
            default:
                break;
        }
    }

    /*保存所有变化的数据*/
    private void saveChangeData() {
        // Only the name is trimmed, and it is the only field required. The other text fields are
        // saved exactly as typed, empty included.
        String name = nameText.getText().toString().trim();
        String cardNo = doorCardText.getText().toString();
        String nativePlace = nationPlaceText.getText().toString();
        String permanentAddress = registrationAddressText.getText().toString();
        String company = companyNameText.getText().toString();
        String cardId = certificateNumText.getText().toString();
        if (name.isEmpty()) {
            T.showShort(this, String.format(getResources().getString(R.string.required_text),
                    getResources().getString(R.string.name_text1)));
        } else if (isUploadZ && isUploadF && isUploadL) {
            householdInfo.setPersonName(name);
            householdInfo.setCardNo(cardNo);
            householdInfo.setNativePlace(nativePlace);
            householdInfo.setPermanentAddress(permanentAddress);
            householdInfo.setCompany(company);
            householdInfo.setCardId(cardId);
            householdInfo.setCardPic1(fileUrlZ);
            householdInfo.setCardPic2(fileUrlF);
            householdInfo.setPicUrl(fileUrlL);
            mPresenter.saveInfo(this, householdInfo);
        } else {
            T.showShort(this, getResources().getString(R.string.upload_photo_text));
        }
    }

    /*上传图片结果返回*/
    @Override
    public void uploadData(FileInfo fileInfo, int type) {
        // type is the selectPhotoType that was passed to the upload call. Each case stores the
        // returned path, shows it and marks the slot filled so viewing and submitting work again.
        switch (type) {
            /*证件正面*/
            case SELECTZ:
                fileUrlZ = fileInfo.getUrl();
                Glide.with(this).load("http://www.community.example/" + fileUrlZ).into(positiveImage);
                isUploadZ = true;
                break;
            /*证件反面*/
            case SELECTF:
                fileUrlF = fileInfo.getUrl();
                Glide.with(this).load("http://www.community.example/" + fileUrlF).into(oppositeImage);
                isUploadF = true;
                break;
            /*人脸录入*/
            case SELECTL:
                //features 为 "true" 表示符合人脸录入规则
                if ("true".equals(fileInfo.getFeatures())) {
                    fileUrlL = fileInfo.getUrl();
                    Glide.with(this).load("http://www.community.example/" + fileUrlL).into(faceImage);
                    isUploadL = true;
                } else {
                    T.show(this, "照片不符合规范，请重新选择照片或拍照", 0);
                }
                break;
        }
    }

    /*保存用户新数据结果*/
    @Override
    public void saveData(String result) {
        T.showShort(this, result);
        // The edited object replaces the shared household info only after the server confirms the
        // save; result code 101 tells the caller that data changed.
        DataUtils.householdInfo = householdInfo;
        setResult(101);
        finish();
    }

    //性别选择
    private void openGenderPicker() {
        // Each picker starts on index 1 and writes its choice into householdInfo at once. The
        // label is set first and then read back, so the stored key always matches what is
        // displayed.
        List genderList = DataUtils.getGender();
        SinglePicker<String> picker = new SinglePicker<>(this, genderList);
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String item) {
                genderText.setText(item);
                String gender = genderText.getText().toString();
                // The picked label is mapped to its key and saved as a string; an empty label
                // falls back to "2".
                householdInfo.setSex(gender.isEmpty() ? "2" : DataUtils.getGenderKey(gender) + "");
            }
        });
    }

    //民族选择
    private void openNationPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, DataUtils.getNations());
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String item) {
                nationText.setText(item);
                String nation = nationText.getText().toString();
                // An empty nation label falls back to "1"; otherwise the key from
                // DataUtils.getNationKey is stored as text.
                householdInfo.setNation(nation.isEmpty() ? "1" : DataUtils.getNationKey(nation) + "");
            }
        });
    }

    //身份选择
    private void openIdentityPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, DataUtils.getIdentity());
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String item) {
                identityText.setText(item);
                String relation = identityText.getText().toString();
                // Unlike gender and nation, there is no fallback for an empty label; the lookup
                // result is always stored.
                householdInfo.setRelationship(DataUtils.getIdentityKey(relation) + "");
            }
        });
    }

    //与户主关系选择
    private void openRelationshipPicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, DataUtils.getRelationship());
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String item) {
                relationshipText.setText(item);
                String relationship = relationshipText.getText().toString();
                // An empty relationship label stores an empty string, the same state that initData
                // shows as a blank label.
                householdInfo.setOwnerRelationship(!relationship.isEmpty() ? DataUtils.getRelationshipKey(relationship) + "" : "");
            }
        });
    }

    //证件类型选择
    private void openCertificatePicker() {
        SinglePicker<String> picker = new SinglePicker<>(this, DataUtils.getCertificate());
        picker.setSelectedIndex(1);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String item) {
                certificateTypeText.setText(item);
                String cardType = certificateTypeText.getText().toString();
                // The certificate key is stored as a string, the same way as the other picker
                // codes.
                householdInfo.setCardType(DataUtils.getCertificateKey(cardType) + "");
            }
        });
    }

    //日期选择，upToToday 为 true 时最晚只能选到今天
    private void openTimeSelectDialog(boolean upToToday) {
        final DatePicker picker = new DatePicker(this);
        // Calendar.MONTH is zero-based, so 1 is added to give the picker a 1–12 month; for March,
        // get(MONTH) returns 2 and nowMonth becomes 3.
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        int nowYear = instance.get(Calendar.YEAR);
        int nowMonth = instance.get(Calendar.MONTH) + 1;
        int nowDay = instance.get(Calendar.DAY_OF_MONTH);
        // Birthdays cannot be later than today. Other dates may run to December 31 of the year 100
        // years ahead, so in year Y the last choice is Y+100, month 12, day 31. Every range starts
        // at 1 January 1950.
        if (upToToday) {
            picker.setRangeEnd(nowYear, nowMonth, nowDay);
        } else {
            picker.setRangeEnd(nowYear + 100, 12, 31);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeStart(1950, 1, 1);
        picker.setSelectedItem(nowYear, nowMonth, nowDay);
        picker.setResetWhileWheel(false);
        // The title starts as today's date in year/month/day form and is kept in step with the
        // wheels by the wheel listener below.
        picker.setTitleText(nowYear + "年" + nowMonth + "月" + nowDay + "日");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The chosen date is shown in the same form as the title, then read back from the
                // label and parsed with CalendarUtils.StringToDate, so the stored Date always
                // matches the visible text.
                String selectTime = year + "年" + month + "月" + day + "日";
                switch (selectType) {
                    /*身份证有效期*/
                    case SELECTEFFECTIVE:
                        certificateEffectiveText.setText(selectTime);
                        String cutEffective = certificateEffectiveText.getText().toString();
                        householdInfo.setCardIndate(CalendarUtils.StringToDate(cutEffective));
                        break;
                    /*出生日期*/
                    case SELECTBIRTHDAY:
                        birthdayText.setText(selectTime);
                        String strBirthday = birthdayText.getText().toString();
                        householdInfo.setBirthday(CalendarUtils.StringToDate(strBirthday));
                        break;
                    /*家属入住时间/租客入住时间*/
                    case SELECTIN:
                        inLiveText.setText(selectTime);
                        String inTime = inLiveText.getText().toString();
                        householdInfo.setCheckInDate(CalendarUtils.StringToDate(inTime));
                        break;
                    /*家属离租时间/租客离租时间*/
                    case SELECTOUT:
                        rentTimeText.setText(selectTime);
                        String outTime = rentTimeText.getText().toString();
                        householdInfo.setRentEndDate(CalendarUtils.StringToDate(outTime));
                        break;
                }
                // After any of the four date fields is set, the formatted date is also posted on
                // the default EventBus with code 0.
                EventBus.getDefault().post(new MessageEvent(0,selectTime));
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

    @Override
    public void takeSuccess(TResult result) {
        TImage image;
        List<File> imgList = new ArrayList<>();
        // Every returned image is wrapped as a File from its original path. The gallery is limited
        // to one image, so this normally yields a single file.
        for (int j = 0; j < result.getImages().size(); j++) {
            image = result.getImages().get(j);
            String path = image.getOriginalPath();
            File file = new File(path);
            imgList.add(file);
        }
        // Face photos go through uploadPic and ID card photos through uploadFile. Both carry
        // selectPhotoType so that uploadData can tell which slot the reply belongs to.
        if (selectPhotoType == SELECTL) {
            mPresenter.uploadPic(0, this, imgList, selectPhotoType);
        } else {
            mPresenter.uploadFile(1, this, imgList, selectPhotoType);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void takeCancel() {
        T.showShort(this, getResources().getString(R.string.cancel_text));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before each capture. A WAIT answer means permission is being
        // requested, so the call parameters are kept until the answer comes back.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending TakePhoto call is resumed only when PermissionUtils reports the grants as
        // accepted; otherwise invokeParam stays stored and nothing is retried.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }

    /**
     * 拍照/选图、选择房屋及人脸录入的结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isOk = false;
        // Results with request codes 1008, 1006 or 1003 and RESULT_OK are handed to takePhoto,
        // which then calls takeSuccess, takeFail or takeCancel.
        switch (requestCode) {
            case 1008:
                isOk = true;
                break;
            case 1006:
                isOk = true;
                break;
            case 1003:
                isOk = true;
                break;
        }
        if (isOk && resultCode == RESULT_OK) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 200 && resultCode == 201) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Long communityId = bundle.getLong("communityId");
                Long buildingId = bundle.getLong("buildingId");
                Long houseId = bundle.getLong("houseId");
                householdInfo.setTownId(communityId);
                householdInfo.setBuildingId(buildingId);
                householdInfo.setHouseId(houseId);
                householdInfo.setTownName(bundle.getString("townName"));
                householdInfo.setBuildingName(bundle.getString("buildingName"));
                householdInfo.setHouseName(bundle.getString("houseName"));
                String buildHouseName = householdInfo.getTownName() + "-" + householdInfo.getBuildingName() + "-" + householdInfo.getHouseName();
                buildHouseText.setText(buildHouseName);
            }
        } else if (resultCode == FaceDetectorActivity.RESULT_FACE) {
            String filepath = data.getExtras().getString("filepath");
            List<File> imgList = new ArrayList<>();
            imgList.add(new File(filepath));
            mPresenter.uploadPic(0, this, imgList, selectPhotoType);
        }
    }

    private void openPhotoDialog() {
        // SelectDialog.inflate is read right after openCenterDialog, since it holds the view of
        // the dialog just opened. Inside this method, takePhoto is the local TextView, not the
        // TakePhoto field.
        dialog = SelectDialog.openCenterDialog(this, R.layout.photo_select_dialog);
        View dialogView = SelectDialog.inflate;
        TextView takePhoto = dialogView.findViewById(R.id.takePhoto);
        TextView choosePhoto = dialogView.findViewById(R.id.choosePhoto);
        Button cancelSetImg = dialogView.findViewById(R.id.cancel_setImg);
        takePhoto.setOnClickListener(onClickListener);
        choosePhoto.setOnClickListener(onClickListener);
        cancelSetImg.setOnClickListener(onClickListener);
        dialog.show();
        // Making the dialog non-cancelable means only its three buttons can close it.
        dialog.setCancelable(false);
    }

    /**
     * Shared by all three dialog buttons. Here takePhoto refers to the TakePhoto field, and each
     * branch dismisses the dialog stored by openPhotoDialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.takePhoto:
                    //拍照图片保存到外部存储根目录
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    Uri imageUri = Uri.fromFile(file);
                    takePhoto.onPickFromCapture(imageUri);
                    dialog.dismiss();
                    break;
                case R.id.choosePhoto:
                    // The gallery picker is limited to one image, matching the single image each
                    // slot holds.
                    takePhoto.onPickMultiple(1);
                    dialog.dismiss();
                    break;
                case R.id.cancel_setImg:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and page start use the same label, so the analytics agent can pair each resume
        // with the following pause.
        TCAgent.onPageEnd(this, "个人中心--个人信息修改页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "个人中心--个人信息修改页面");
    }
    /**
     * Request code for starting FaceDetectorActivity from the face slot click.
     */
    private static final int FACE = 3030;
}
