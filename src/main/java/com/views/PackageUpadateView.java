/*
 * Shows a VIP package prompt inside a CustomDialog. initView looks up two buttons and two status
 * images, initListener routes both buttons to onClick, and initData picks which image shows from
 * the user's expiry time. The host must pass the dialog in through setDialog, or dismissDialog
 * does nothing. Confirming closes the prompt, refreshes user info and opens either an
 * activation-code dialog or the VIP purchase screen. Cancelling closes it and refreshes with the
 * flag set to true. Both paths set MainActivity.Can_count back to true.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.activity.MainActivity;
import com.utils.MyUtil;
import com.utils.UserInfoUtil;

import lptv.view.dialogview.ActivationCodeDialogView;

public class PackageUpadateView extends BaseLinearLayout implements View.OnClickListener {

    TextView ok,cancle;
    CustomDialog mDialog;
    DialogOnClickListener mListener;
    ImageView vipExpire, vipExpired;

    public PackageUpadateView(Context context) {
        super(context);
    }

    public PackageUpadateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        ok= (TextView) findViewById(R.id.btn_ok);
        cancle= (TextView) findViewById(R.id.btn_cancle);
        vipExpire = (ImageView) findViewById(R.id.vip_expire);
        vipExpired = (ImageView) findViewById(R.id.vip_expired);
    }

    @Override
    protected void initListener() {
        ok.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        //到期时间以秒计，剩余不足5秒视为已过期
        if (UserControl.getInstance().getUserInfo().getExpired_at() * 1000L - System.currentTimeMillis() < 5 * 1000) {
            vipExpire.setVisibility(GONE);
            vipExpired.setVisibility(VISIBLE);
        } else {
            vipExpire.setVisibility(VISIBLE);
            vipExpired.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.package_update_dialog_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // The prompt is closed before any follow-up screen or dialog is opened.
                dismissDialog();
                UserInfoUtil.UserInfo(0L, null, false, mContext, null);
                MainActivity.Can_count = true;
                if (UserControl.getInstance().getUserInfo()!= null){
                    // The channel string decides the follow-up. On the estar channel an
                    // ActivationCodeDialogView is wrapped in a new CustomDialog and handed that
                    // dialog so it can close itself. Any other channel goes to
                    // MycenterBuyVipActivity.
                    if ("estar".equals(MyUtil.getChannel())){
                        ActivationCodeDialogView phoneCode = new ActivationCodeDialogView(mContext);
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setContentView(phoneCode);
                        CustomDialog dialog = builder.create();
                        phoneCode.setDialog(dialog);
                        dialog.show();
                    } else {
                        MycenterBuyVipActivity.startMe(mContext);
                    }
                }
                break;
            case R.id.btn_cancle:
                dismissDialog();
                UserInfoUtil.UserInfo(0L, null, true, mContext, null);
                MainActivity.Can_count = true;
                break;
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

    public void setOnclickListener(DialogOnClickListener listener){
        mListener = listener;
    }

    public interface DialogOnClickListener{
        void onOk();
    }
}
