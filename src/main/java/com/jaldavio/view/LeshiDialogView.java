/*
 * One-button notice inside a CustomDialog: OK calls the optional DialogOnClickListener and then
 * dismisses the dialog set by setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class LeshiDialogView extends BaseLinearLayout implements View.OnClickListener {

    TextView mBtnOk;
    TextView mBtnCancle;
    CustomDialog mDialog;

    DialogOnClickListener mListener;

    public LeshiDialogView(Context context) {
        super(context);
    }

    public LeshiDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.leshi_dialog;
    }

    @Override
    protected void initView(Context context) {
        // Only the OK button is looked up and given this click handler.
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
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
                // The listener runs before dismissal, so it still sees the dialog showing.
                mListener.onOk();
            }
            dismissDialog();
        } else if (v == mBtnCancle) {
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

    public void setOnclickListener(LeshiDialogView.DialogOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the OK button, run before the dialog closes.
     */
    public interface DialogOnClickListener {
        void onOk();
    }

}
