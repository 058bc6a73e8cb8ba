/*
 * Shows a QR code image fetched from the server. When initData runs, it sends a signed GET request
 * to Contants.URL_QR_CODE and displays the returned image address in the code_img view.
 */
package com.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.boosoo.kcktv.R;
import com.control.Contants;
import com.model.OkhttpCallBack.WXQrcode;
import com.model.OkhttpInfo.WXCoreInfo;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.vip.sdk.download.utils.MD5;
import com.zhy.http.okhttp.OkHttpUtils;

import lptv.view.imageloader.core.ImageLoader;

import okhttp3.Call;

public class WXDialogView extends BaseLinearLayout {
    private ImageView codeImg;
    private String WXQrcode;

    public WXDialogView(Context context) {
        super(context);
    }

    public WXDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wx_dialog_view;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        codeImg = (ImageView) findViewById(R.id.code_img);
    }

    @Override
    protected void initData(Context context) {
        requestData();
    }

    private void requestData() {
        // One millisecond timestamp is used both as the timestamp parameter and inside the signed
        // text, so the two always match.
        long timeStamp = System.currentTimeMillis();
        OkHttpUtils
                .get()
                .url(Contants.URL_QR_CODE)
                .addParams("timestamp", timeStamp + "")
                .addParams("signature", MD5.md5String("YOUR_SIGN_KEY" + "timestamp=" + timeStamp))
                .build()
                .execute(new WXQrcode() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the image stays as the layout left it
                        // and nothing retries.
                        Log.e("WXDialogView", "QR code request failed", e);
                    }

                    @Override
                    public void onResponse(WXCoreInfo com, int id) {
                        // The response's data field is stored and passed unchanged to ImageLoader
                        // as the image address.
                        WXQrcode = com.data;
                        ImageLoader.getInstance().displayImage(WXQrcode, codeImg);
                    }
                });
    }
}
