/*
 * Shows a login QR code inside a dialog. initData requests the code through
 * CommonInterface.USER_QRCODE. When the reply holds a non-empty code, the code text with a "&lan="
 * suffix is encoded into a square bitmap and shown. The close button, made visible only when the
 * Taiwan language check holds, dismisses the dialog stored by setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.PcApplication;
import com.galtevik.EncodingHandler;
import com.utils.languageUtil;

import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

public class MyLoginDialogNew extends BaseLinearLayout implements View.OnClickListener {


    ImageView mCodeImg1;
    TextView mTipTv1, mTipTv2;
    Context context;

    private ImageView close;

    public MyLoginDialogNew(Context context) {
        super(context);
    }

    public MyLoginDialogNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 关闭
     */
    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so any click dismisses the dialog.
        dismissDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_connect_phone_dialog2;
    }

    @Override
    protected void initView(Context context) {
        this.context = context;
        mCodeImg1 = (ImageView) findViewById(R.id.code_img1);
        close = (ImageView) findViewById(R.id.btn_close);
        // When the check fails, the button keeps the visibility set in the layout.
        if (languageUtil.Is_Taiwan(context)) {
            close.setVisibility(VISIBLE);
        }
        close.setOnClickListener(this);

    }

    @Override
    protected void initData(Context context) {
        setCodeImg();

    }


    public void setCodeImg() {
        newGetQR_code();

    }

    private void newGetQR_code() {
        CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
            @Override
            public void dispose(String str_request, Object paramObject, Object extral) {
                QrcodeBean qrcodeBean = QrcodeBean.objectFromData(paramObject.toString());
                LogUtils.e(paramObject);
                try {
                    // An empty or null code leaves the image unchanged, and an exception while
                    // encoding is swallowed, so nothing is shown in that case.
                    if (!TextUtils.isEmpty(qrcodeBean.getQrcode())) {
                        // Width and height both come from the phone_qt_w dimension, truncated to
                        // whole pixels.
                        int codeSize = (int) mContext.getResources().getDimension(R.dimen.phone_qt_w);
                        // The stored int gugan0, or 0 when unset, becomes the lan parameter, e.g.
                        // code X is encoded as X&lan=0.
                        int gugan0 = PcApplication.getHelper().getInt("gugan0", 0);
                        Bitmap qrBitmap = EncodingHandler.createCode22(qrcodeBean.getQrcode() + "&lan=" + gugan0, codeSize, codeSize, 0);
                        mCodeImg1.setImageBitmap(qrBitmap);
                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves the image as it is.
            @Override
            public void fail(String str_request, Object paramObject, Object extral) {

            }
        });
    }


    @Override
    protected void initListener() {
    }

    private CustomDialog mDialog;

    public void setDialog(CustomDialog mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * Does nothing when no dialog was set.
     */
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
