/*
 * Property-fee payment screen. Views are bound with ButterKnife after the layout is set and the
 * title is filled in. The next-pay button opens a SelectDialog payment sheet showing a fixed
 * amount, and confirming in it dismisses the sheet. The back icon closes the screen.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 *
 * 物业缴费
 */

public class PropertyPayActivity extends RxAppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    private SelectDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_pay);
        // bind must follow setContentView because the annotated views are looked up in that
        // layout; tvTopTitle is null until then.
        ButterKnife.bind(this);
        tvTopTitle.setText("物业缴费");
    }

    @OnClick({R.id.iv_back, R.id.tv_next_pay})
    public void onViewClicked(View view) {
        // One handler serves both bound ids and routes by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_pay:
                openPayDialog();
                break;
        }

    }

    public void openPayDialog() {
        // A new dialog is built on every click and stored in the field, so the confirm listener
        // dismisses the dialog that is current when it is clicked.
        dialog = new SelectDialog(this).builderPay("￥1728.00");
        dialog.setWxPay(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setAliPay(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //确认支付
        dialog.setConfirmPay(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
