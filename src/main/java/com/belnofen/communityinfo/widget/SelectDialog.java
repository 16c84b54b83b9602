package com.belnofen.communityinfo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belnofen.communityinfo.R;

/**
 * Dialogs built from a layout. openCenterDialog returns a centred dialog, not yet shown, and
 * leaves its inflated view in inflate for the caller to find its buttons. An instance is the
 * payment sheet: the amount, a choice of WeChat Pay or Alipay, and a confirm button.
 */
public class SelectDialog {

    /**
     * The view inflated by the last openCenterDialog call.
     */
    public static View inflate;

    private final Context mContext;
    private Dialog mDialog;
    private View mWxPay;
    private View mAliPay;
    private View mConfirmPay;

    public SelectDialog(Context context) {
        mContext = context;
    }

    public static Dialog openCenterDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflate = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /**
     * Builds the payment sheet at the bottom of the screen, showing amount. WeChat Pay is chosen
     * at first; tapping a way of paying chooses it.
     */
    public SelectDialog builderPay(String amount) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_sheet, null);
        ((TextView) view.findViewById(R.id.pay_sheet_amount)).setText(amount);
        mWxPay = view.findViewById(R.id.pay_sheet_wx);
        mAliPay = view.findViewById(R.id.pay_sheet_ali);
        mConfirmPay = view.findViewById(R.id.pay_sheet_confirm);
        mWxPay.setSelected(true);
        setWxPay(null);
        setAliPay(null);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public SelectDialog setWxPay(View.OnClickListener listener) {
        mWxPay.setOnClickListener(choose(mWxPay, mAliPay, listener));
        return this;
    }

    public SelectDialog setAliPay(View.OnClickListener listener) {
        mAliPay.setOnClickListener(choose(mAliPay, mWxPay, listener));
        return this;
    }

    public SelectDialog setConfirmPay(View.OnClickListener listener) {
        mConfirmPay.setOnClickListener(listener);
        return this;
    }

    private static View.OnClickListener choose(final View chosen, final View other,
                                               final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen.setSelected(true);
                other.setSelected(false);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
