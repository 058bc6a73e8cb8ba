/*
 * Confirmation dialog body for deleting a single item. It shows a question built from a string
 * resource plus the quoted item name, and hands OK and cancel taps to listeners set by the caller.
 * The owning CustomDialog is supplied through setDialog, and dismissDialog closes it when one is
 * set. Cancel runs its listener, if any, and then dismisses. OK only runs its listener, so closing
 * the dialog is left to that listener.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * 单项删除确认弹框视图
 */
public class OneDelectView extends BaseLinearLayout implements View.OnClickListener {

    CustomDialog mDialog;


    TextView mBtnOk;

    TextView mBtnCancle;

    private TextView textView;

    private OnClickListener mPositiveListener;

    private OnClickListener mNegativeListener;

    public OneDelectView(Context context, String str) {
        super(context);
        // Relies on initView having already bound textView and on the inherited mContext. For an
        // item name abc, the text is the resource string followed by "abc"?.
        textView.setText(mContext.getString(R.string.confrimOneClean)+"\""+str+"\"?");

    }

    public OneDelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);

        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);

        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        textView=(TextView)findViewById(R.id.textmsg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_login_out_config_dialog;
    }

    /**
     * 设置确定按钮监听器
     * 
     * @param listener
     */
    public void setPositiveButtonListener(OnClickListener listener) {
        mPositiveListener = listener;
    }

    /**
     * 设置取消按钮监听器
     * 
     * @param listener
     */
    public void setNegativeButtonListener(OnClickListener listener) {
        mNegativeListener = listener;
    }


    /**
     * 设置弹出框的信息
     *
     * @param text
     */
    public void setMessage(String text) {
        textView.setText(text);
    }

    /**
     * 设置弹出框的信息
     *
     * @param resId
     */
    public void setMessage(int resId) {
        textView.setText(resId);
    }





    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the fields bound in initView, so a tap on any
        // other view does nothing.
        if (v == mBtnOk) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(v);
            }
        } else if (v == mBtnCancle) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }

            dismissDialog();
        }
    }

    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
