package com.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * Loop-play prompt, shown over the home video when the last song of the recommended list has
 * played. "Buy VIP" and "loop again" both close the dialog and then hand on to the listener.
 * The dialog is sized to the video view, so isshowBigView picks the text size for full screen or
 * for the small window.
 */
public class LoopPlayDialogView extends BaseLinearLayout implements View.OnClickListener {

    TextView mHintTv;
    TextView mBtnBuyVip;
    TextView mBtnLoopPlay;
    CustomDialog mDialog;

    DialogOnClickListener mListener;

    public LoopPlayDialogView(Context context) {
        super(context);
    }

    public LoopPlayDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.loop_play_dialog_view;
    }

    @Override
    protected void initView(Context context) {
        mHintTv = (TextView) findViewById(R.id.loop_play_hint_tv);
        mBtnBuyVip = (TextView) findViewById(R.id.btn_buy_vip);
        mBtnLoopPlay = (TextView) findViewById(R.id.btn_loop_play);
        mHintTv.setText("推荐歌单已播放完毕，开通会员畅享循环播放");
        mBtnBuyVip.setText("开通会员");
        mBtnLoopPlay.setText("循环播放");
        mBtnBuyVip.setOnClickListener(this);
        mBtnLoopPlay.setOnClickListener(this);
        mBtnBuyVip.requestFocus();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * true when the video is full screen: larger text. false for the small home window.
     */
    public void isshowBigView(boolean isBig) {
        float hintSize = isBig ? 30 : 16;
        float btnSize = isBig ? 26 : 14;
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintSize);
        mBtnBuyVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnSize);
        mBtnLoopPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnSize);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
        if (mListener == null) {
            return;
        }
        if (v == mBtnBuyVip) {
            mListener.onBuyVipExit();
        } else if (v == mBtnLoopPlay) {
            mListener.onLoopPlayExit();
        }
    }

    public void setDialog(CustomDialog dialog) {
        this.mDialog = dialog;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnclickListener(LoopPlayDialogView.DialogOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Both are called after the dialog has closed.
     */
    public interface DialogOnClickListener {
        void onBuyVipExit();

        void onLoopPlayExit();
    }
}
