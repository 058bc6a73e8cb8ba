/*
 * Confirmation panel for signing out, placed inside a CustomDialog supplied through setDialog. OK
 * sends a sign-out request with a progress indicator shown. On success it runs device registration
 * again, tells LoginControl to log out and closes the dialog; a failure only hides the progress
 * and leaves the dialog open. Cancel just closes the dialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.support.custom.SDKSupport;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.DeviceRegistrationUtil;

import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

public class MycenterLoginOutComfigView extends BaseLinearLayout implements View.OnClickListener{
    TextView mBtnOk;
    TextView mBtnCancle;
    CustomDialog mDialog;
    /**
     * Kept apart from the inherited mContext and passed to DeviceRegistration after sign-out.
     */
    Context context;
    public MycenterLoginOutComfigView(Context context) {
        super(context);
        this.context = context;
    }

    public MycenterLoginOutComfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_login_out_config_dialog;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView)findViewById(R.id.btn_ok);
        mBtnCancle = (TextView)findViewById(R.id.btn_cancle);
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View v) {
        if(v == mBtnOk){
            requestLoginOut();
        }else if(v == mBtnCancle){
            dismissDialog();
        }
    }

    public void setDialog(CustomDialog dialog){
        this.mDialog = dialog;
    }

    /**
     * Does nothing until setDialog has supplied a dialog.
     */
    public void dismissDialog(){
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    public void requestLoginOut(){
        SDKSupport.showProgressMiddle(mContext);
        CommonInterface.USER_SIGNOUT("退出登录", new ReqInterface() {
            @Override
            public void dispose(String url, Object data, Object requestCode) {
                // Progress is hidden first on both outcomes, so the indicator never outlives the
                // request.
                SDKSupport.hideProgressMiddle(mContext);
                DeviceRegistrationUtil.DeviceRegistration(MycenterLoginOutComfigView.this.context,true);
                LoginControl.getInstance().loginOut();
                dismissDialog();
            }

            @Override
            public void fail(String url, Object data, Object requestCode) {
                // Failure shows no message and keeps the dialog up, so the user can press OK again
                // or cancel.
                SDKSupport.hideProgressMiddle(mContext);
            }
        });
    }
}
