/*
 * Two-button exit prompt placed inside a CustomDialog: OK calls the DialogOnClickListener set
 * through setOnclickListener and leaves the dialog open, while cancel dismisses the dialog given
 * to setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class ExitDialogView extends BaseLinearLayout implements View.OnClickListener {

    TextView mBtnOk;
    TextView mBtnCancle;
    CustomDialog mDialog;

    DialogOnClickListener mListener;

    public ExitDialogView(Context context) {
        super(context);
    }

    public ExitDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.exit_dialog;
    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View v) {
        if (v == mBtnOk) {
            if (mListener != null) {
                // With no listener set, OK does nothing.
                mListener.onOk();
            }
        }
        else if (v == mBtnCancle) {
            dismissDialog();
        }
    }

    public void setDialog(CustomDialog dialog) {
        this.mDialog = dialog;
    }

    public void dismissDialog() {
        // Does nothing until setDialog has been called.
        if (mDialog != null) {
            mDialog.dismiss();

        }
    }

    public void setOnclickListener(ExitDialogView.DialogOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Single callback, for OK only; cancel has none.
     */
    public interface DialogOnClickListener {
        void onOk();
    }

}
