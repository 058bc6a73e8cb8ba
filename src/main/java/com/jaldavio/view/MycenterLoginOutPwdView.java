/*
 * Password-confirmed logout panel shown in a CustomDialog: six TextViews display digits typed on a
 * KeyboardNumPwdView, and OK sends them to LoginControl.requestLoginOutCompany. The keyboard
 * listener writes the digit array into mPwdTvList by position, getPwdString joins those texts back
 * together, and requestLoginOut goes on only when the result has exactly six characters. Success
 * or cancel clears the digits and closes the dialog; a failure keeps them and shows the server
 * message.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.interfaces.KeyboardPwdClickListener;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.support.custom.SDKSupport;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pelvivex.view.KeyboardNumPwdView;

import java.util.ArrayList;

public class MycenterLoginOutPwdView extends BaseLinearLayout implements View.OnClickListener{

    KeyboardNumPwdView mKeyboardView;
    /**
     * Holds the six digit views in display order; index i shows entry i of the keyboard's array.
     */
    ArrayList<TextView> mPwdTvList;
    TextView mBtnOk;
    TextView mBtnCancle;
    CustomDialog mDialog;
    TextView mPwdTv1;
    TextView mPwdTv2;
    TextView mPwdTv3;
    TextView mPwdTv4;
    TextView mPwdTv5;
    TextView mPwdTv6;

    public MycenterLoginOutPwdView(Context context) {
        super(context);
    }

    public MycenterLoginOutPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_login_out_pwd_dialog;
    }

    @Override
    protected void initListener() {
        // Needs mKeyboardView and mPwdTvList from initView, so initView must run before this.
        mKeyboardView.setKeyboardListener(new KeyboardPwdClickListener() {
            @Override
            public void onItemClick(String[] itemsNumber) {
                // Each callback rewrites the first len views. A shorter array leaves the later
                // views unchanged, and more than six entries make get throw
                // IndexOutOfBoundsException.
                int len = itemsNumber.length;
                for(int i = 0;i < len;i++){
                    TextView tv = mPwdTvList.get(i);
                    tv.setText(itemsNumber[i]);
                }
            }
        });
    }

    @Override
    protected void initView(Context context) {
        mPwdTv1 = (TextView)findViewById(R.id.pwd1);
        mPwdTv2 = (TextView)findViewById(R.id.pwd2);
        mPwdTv3 = (TextView)findViewById(R.id.pwd3);
        mPwdTv4 = (TextView)findViewById(R.id.pwd4);
        mPwdTv5 = (TextView)findViewById(R.id.pwd5);
        mPwdTv6 = (TextView)findViewById(R.id.pwd6);

        mPwdTvList = new ArrayList<>();
        mPwdTvList.add(mPwdTv1);
        mPwdTvList.add(mPwdTv2);
        mPwdTvList.add(mPwdTv3);
        mPwdTvList.add(mPwdTv4);
        mPwdTvList.add(mPwdTv5);
        mPwdTvList.add(mPwdTv6);

        mKeyboardView  = (KeyboardNumPwdView)findViewById(R.id.keyboard_view);
        mBtnOk = (TextView)findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mBtnCancle = (TextView)findViewById(R.id.btn_cancle);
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
            cleanPwd();
            dismissDialog();
        }
    }

    /**
     * Empty views add nothing; for example, with only digits 4, 7 and 1 entered the result is
     * "471", length 3.
     */
    public String getPwdString(){
        String pwd = "";
        ArrayList<TextView> list = mPwdTvList;
        if(list != null){
            for (TextView tv:list
                 ) {
                pwd += tv.getText();
            }
        }
        return pwd;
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

    public void cleanPwd(){
        ArrayList<TextView> list = mPwdTvList;
        if(list != null){
            for (TextView tv:list
            ) {
                tv.setText("");
            }
        }
    }

    public void requestLoginOut(){
        String pwd = getPwdString();
        // Fewer or more than six characters shows the empty-password tip and sends no request.
        if(pwd.length() != 6){
            ToastUtils.show(R.string.mycenter_pwd_empty_tip);
            return;
        }
        LogUtils.i(" SDKSupport.showProgressMiddle(mContext);========================");

        SDKSupport.showProgressMiddle(mContext);
        LoginControl.getInstance().requestLoginOutCompany(0L, pwd, new APICallback() {
            @Override
            public void onSuccess(Object data, long requestCode) {
                super.onSuccess(data, requestCode);
                SDKSupport.hideProgressMiddle(mContext);

                // Digits are cleared before closing, so the next time the dialog opens it starts
                // empty.
                cleanPwd();
                dismissDialog();
            }

            @Override
            public void onFailed(APIStatus status, long requestCode) {
                super.onFailed(status, requestCode);
                // On failure the digits and the dialog stay so the user can correct them; a null
                // status or message skips the toast.
                if(status != null && status.getMessage() != null){
                    ToastUtils.show(status.getMessage());
                }
                SDKSupport.hideProgressMiddle(mContext);
            }
        });
    }
}
