/*
 * Dialog content that shows a QR code encoding a URL built by ServerConfig.host with the logged-in
 * user's id appended. The code is generated once in initData. The close button, shown only for the
 * Taiwan language setting, dismisses whichever CustomDialog was handed in through setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.google.zxing.WriterException;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.galtevik.EncodingHandler;
import com.utils.languageUtil;

import lptv.http.ServerConfig;

public class MycenterConnectPhoneView extends BaseLinearLayout implements View.OnClickListener {

    public MycenterConnectPhoneView(Context context) {
        super(context);
    }

    public MycenterConnectPhoneView(Context context , AttributeSet set){
        super(context , set);
    }

    ImageView mCodeImg1;
    Context context;

    @Override
    protected void initView(Context context) {
        this.context = context;
        mCodeImg1 = findViewById(R.id.code_img1);
        close = findViewById(R.id.btn_close);
        // Visibility depends on the language check, but the listener is attached either way.
        if(languageUtil.Is_Taiwan(context)){
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        setCodeImg();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_connect_phone_dialog2;
    }

    @Override
    protected void initListener() {
    }

    /**
     * The bitmap is square, using the login_bg_h dimension for both width and height.
     */
    public void setCodeImg(){
        Bitmap logoBm = null;
        try {
            logoBm = EncodingHandler.createCode22(ServerConfig.host("https://app.example/user/miniprogram?uid=")+LoginControl.getInstance().getUidDate() , (int)getResources().getDimension(R.dimen.login_bg_h) , (int)getResources().getDimension(R.dimen.login_bg_h) , 0);
        } catch (WriterException e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        mCodeImg1.setImageBitmap(logoBm);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
    }

    private CustomDialog mDialog;

    public void setDialog(CustomDialog dialog){
        mDialog = dialog;
    }

    /**
     * Does nothing until setDialog has supplied a dialog.
     */
    public void  dismissDialog(){
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    private ImageView close;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
