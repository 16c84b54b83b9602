/*
 * Shows the signed-in household member's profile from DataUtils.getUserInfo: text fields are
 * filled in initData, and the ID card front, back and face photos are loaded with Glide from a
 * fixed base address plus stored paths. Tapping a photo opens PhotoViewActivity with that full
 * address. Edit opens ChangeUserInfoActivity for a result, and result 101 redraws the page and
 * sets isChange. Once isChange is set, leaving by the back icon or the back key returns result
 * 301. Page start and end are reported to TCAgent in onResume and onPause.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.entity.HouseholdInfo;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.time.CalendarUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 个人信息详情页
 */

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.face_image)
    ImageView faceImage;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.gender_text)
    TextView genderText;
    @BindView(R.id.door_card_text)
    TextView doorCardText;
    @BindView(R.id.in_live_text)
    TextView inLiveText;
    @BindView(R.id.rent_time_text)
    TextView rentTimeText;
    @BindView(R.id.birthday_text)
    TextView birthdayText;
    @BindView(R.id.nation_place_text)
    TextView nationPlaceText;
    @BindView(R.id.nation_text)
    TextView nationText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.registration_address_text)
    TextView registrationAddressText;
    @BindView(R.id.company_name_text)
    TextView companyNameText;
    @BindView(R.id.certificate_type_text)
    TextView certificateTypeText;
    @BindView(R.id.certificate_num_text)
    TextView certificateNumText;
    @BindView(R.id.certificate_effective_text)
    TextView certificateEffectiveText;
    @BindView(R.id.positive_image)
    ImageView positiveImage;
    @BindView(R.id.opposite_image)
    ImageView oppositeImage;
    @BindView(R.id.identity_text)
    TextView identityText;
    @BindView(R.id.build_house_text)
    TextView buildHouseText;
    @BindView(R.id.relationship_text)
    TextView relationshipText;
    /**
     * Set only after a successful edit; it decides whether leaving this page reports result 301.
     */
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(UserInfoActivity.this, R.color.color_blue2);
    }

    /**
     * No presenter is needed, since all data comes from DataUtils rather than a request.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        HouseholdInfo infoData = DataUtils.getUserInfo();
        // Joins town, building and house with hyphens, for example town X, building 3 and house
        // 101 give X-3-101.
        String buildHouse = infoData.getTownName() + "-" + infoData.getBuildingName()
                + "-" + infoData.getHouseName();
        buildHouseText.setText(buildHouse);
        nameText.setText(infoData.getPersonName());
        // The DataUtils value helpers map stored codes for sex, nation, identity, relationship and
        // certificate type to display text.
        genderText.setText(DataUtils.getGenderValue(infoData.getSex()));
        phoneText.setText(infoData.getPhone());
        nationText.setText(DataUtils.getNationValue(infoData.getNation()));
        identityText.setText(DataUtils.getIdentityValue(infoData.getRelationship()));
        // An empty owner relationship shows a blank instead of being mapped through
        // getRelationshipValue.
        relationshipText.setText(infoData.getOwnerRelationship().isEmpty() ? "" :
                DataUtils.getRelationshipValue(infoData.getOwnerRelationship()));
        // Check-in, rent end, birthday and card validity dates all go through
        // CalendarUtils.DateToString.
        inLiveText.setText(CalendarUtils.DateToString(infoData.getCheckInDate()));
        doorCardText.setText(DataUtils.getUserInfo().getCardNo());
        rentTimeText.setText(CalendarUtils.DateToString(infoData.getRentEndDate()));
        birthdayText.setText(CalendarUtils.DateToString(infoData.getBirthday()));
        nationPlaceText.setText(infoData.getNativePlace());
        registrationAddressText.setText(infoData.getPermanentAddress());
        companyNameText.setText(infoData.getCompany());
        certificateTypeText.setText(DataUtils.getCertificateValue(infoData.getCardType()));
        certificateNumText.setText(infoData.getCardId());
        certificateEffectiveText.setText(CalendarUtils.DateToString(infoData.getCardIndate()));
        // Each stored picture path is appended to the same base address used by the photo clicks
        // below.
        Glide.with(this).load("http://www.community.example/" + infoData.getCardPic1()).into(positiveImage);
        Glide.with(this).load("http://www.community.example/" + infoData.getCardPic2()).into(oppositeImage);
        Glide.with(this).load("http://www.community.example/" + infoData.getPicUrl()).into(faceImage);
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.back_image, R.id.edit_image, R.id.opposite_image, R.id.positive_image, R.id.face_image, R.id.reset_password_btn})
    public void onViewClicked(View view) {
        // The intent and bundle are built before the switch so the three photo cases can share
        // them; img_item is always 0.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("img_item", 0);
        switch (view.getId()) {
            case R.id.back_image:
                // Result 301 is set only after an edit, so the caller sees no result when nothing
                // changed.
                if (isChange) {
                    setResult(301);
                }
                finish();
                break;
            case R.id.edit_image:
                // Request code 100 is the one onActivityResult checks for the edit screen's reply.
                goToForResult(this, ChangeUserInfoActivity.class, 100, null);
                break;
            case R.id.positive_image:
                // Passes the full image address as a Serializable string under img_url.
                bundle.putSerializable("img_url", "http://www.community.example/" + DataUtils.getUserInfo().getCardPic1());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.opposite_image:
                bundle.putSerializable("img_url", "http://www.community.example/" + DataUtils.getUserInfo().getCardPic2());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.face_image:
                bundle.putSerializable("img_url", "http://www.community.example/" + DataUtils.getUserInfo().getPicUrl());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.reset_password_btn:
                goTo(UserInfoActivity.this, ResetPasswordActivity.class, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 from the edit request counts as a change; initData(null) re-reads
        // DataUtils and redraws every field and image.
        if (requestCode == 100 && resultCode == 101) {
            initData(null);
            isChange = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After an edit, the back key sets 301 and finishes this page itself; otherwise the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChange) {
            setResult(301);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same page name.
        TCAgent.onPageEnd(this, "个人中心--个人信息详情页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //入口处 调用
        TCAgent.onPageStart(this, "个人中心--个人信息详情页");
    }
}
