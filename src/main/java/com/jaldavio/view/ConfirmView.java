/*
 * Confirmation panel meant to be the content of a CustomDialog. The BaseLinearLayout hooks inflate
 * it and wire both buttons, and callers install the click listeners and the hosting dialog through
 * setters. Only the cancel button closes the dialog itself; on OK, closing is left to the positive
 * listener.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class ConfirmView extends BaseLinearLayout implements View.OnClickListener {

    TextView mBtnOk;
    TextView mBtnCancle;
    CustomDialog mDialog;

    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;
    private TextView textView;

    public ConfirmView(Context context) {
        super(context);
    }


    public ConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_login_out_config_dialog;
    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.textmsg);
        // Default message, replaced by either setMessage overload.
        textView.setText(R.string.confrimClean);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {

    }

    public void setPositiveButtonListener(OnClickListener listener) {
        this.mPositiveListener = listener;
    }

    public void setNegativeButtonListener(OnClickListener listener) {
        this.mNegativeListener = listener;
    }

    /**
     * Works only after initView has assigned textView.
     */
    public void setMessage(String msg) {
        textView.setText(msg);
    }

    public void setMessage(int resid) {
        textView.setText(resid);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnOk) {
            if (mPositiveListener != null) {
                // The dialog stays open here; the positive listener must call dismissDialog if it
                // should close.
                mPositiveListener.onClick(v);
            }
        } else if (v == mBtnCancle) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }
            // Runs after the negative listener, so that listener still sees the dialog showing.
            dismissDialog();
        }
    }

    public void setDialog(CustomDialog dialog) {
        this.mDialog = dialog;
    }

    public void dismissDialog() {
        // Does nothing unless setDialog has been called.
        if (mDialog != null) {
            mDialog.dismiss();

        }
    }
}
