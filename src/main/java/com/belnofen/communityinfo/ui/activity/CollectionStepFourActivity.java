/*
 * Collects the person's name, gender and ID number, checking them in that order and stopping at
 * the first failure with a toast. The gender field is read-only text filled by a single-choice
 * picker. Valid values are written into the user info object that DataUtils shares across the
 * collection steps, then step five opens; nothing goes to the server at this step.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.utils.text.IDCardValidate;

/**
 * Fourth collection step: name, gender and ID number (a resident ID card) into the shared user
 * info, then step five, the ID card photos.
 */
public class CollectionStepFourActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEt;
    private TextView genderEt;
    private EditText cardNumEt;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_collection_step_four;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter, since this step only checks input and writes locally.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        nameEt = findViewById(R.id.name_et);
        genderEt = findViewById(R.id.gender_et);
        cardNumEt = findViewById(R.id.card_num_et);
        genderEt.setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gender_et) {
            SinglePicker<String> picker = new SinglePicker<>(this, DataUtils.getGender());
            // The picker opens on index 1 of the DataUtils.getGender list.
            picker.setSelectedIndex(1);
            picker.show();
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    genderEt.setText(item);
                }
            });
            return;
        }
        String name = nameEt.getText().toString().trim();
        String gender = genderEt.getText().toString();
        String cardId = cardNumEt.getText().toString().trim();
        // The name is trimmed, so blanks only count as empty; the gender text is not trimmed
        // because only the picker sets it.
        if (name.isEmpty()) {
            T.showShort(this, String.format(getString(R.string.required_text), getString(R.string.name_text1)));
        } else if (gender.isEmpty()) {
            T.showShort(this, "请选择性别");
        } else if (!IDCardValidate.validate_effective(cardId)) {
            T.showShort(this, "请填写正确的身份证号");
        } else {
            DataUtils.getUserInfo().setPersonName(name);
            // Sex is stored as the text of the key DataUtils.getGenderKey maps the picked label
            // to; the card type is set to the default card type whatever was entered.
            DataUtils.getUserInfo().setSex(DataUtils.getGenderKey(gender) + "");
            DataUtils.getUserInfo().setCardType(DataUtils.DEFAULT_CARD_TYPE + "");
            DataUtils.getUserInfo().setCardId(cardId);
            // No bundle is passed; the values travel only in the shared user info.
            goTo(this, CollectionStepFiveActivity.class, null);
        }
    }
}
