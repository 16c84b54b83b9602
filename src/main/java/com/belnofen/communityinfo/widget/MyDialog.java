/*
 * Wraps a titleless Dialog built from a layout with a hint text and two clickable views. Callers
 * chain builderHint, setPos and setNeg, then call show. The constructor installs defaults so that
 * both buttons close the dialog. setNeg replaces the negative listener entirely, so a listener
 * passed there has to dismiss the dialog itself if it should close, and null leaves the button
 * without a click action.
 */
package com.belnofen.communityinfo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belnofen.communityinfo.R;

/**
 * Confirmation dialog: a hint and two buttons. The positive button runs its listener and closes
 * the dialog; the negative button closes it unless setNeg gives it another listener.
 */
public class MyDialog {

    private final Dialog mDialog;
    private final TextView mHint;
    private final View mPos;
    private final View mNeg;

    public MyDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_hint, null);
        mHint = view.findViewById(R.id.my_dialog_hint);
        mPos = view.findViewById(R.id.my_dialog_pos);
        mNeg = view.findViewById(R.id.my_dialog_neg);
        mDialog = new Dialog(context);
        // This call has to come before setContentView: a window feature requested after content is
        // set throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Installs the positive default, which only dismisses.
        setPos(null);
        mNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public MyDialog builderHint(String hint) {
        mHint.setText(hint);
        return this;
    }

    /**
     * Each call replaces the earlier positive listener. The wrapper runs the given listener first
     * and dismisses afterwards, so the listener still sees the dialog open.
     */
    public MyDialog setPos(final View.OnClickListener listener) {
        mPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public MyDialog setNeg(View.OnClickListener listener) {
        mNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
