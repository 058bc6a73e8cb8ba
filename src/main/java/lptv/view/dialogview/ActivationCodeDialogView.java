/*
 * Runs an activation-code redemption form: initData starts a captcha check, and the click handler
 * routes the exchange, cancel and captcha-picture controls to three network calls. All three calls
 * send BaseConfig.TOKEN as a bearer header. getyanzhenma decides whether the captcha row shows
 * and, only when it does, chains into loadCaptcha for the picture. exchange reuses that chain
 * after any non-200 answer, so each failed attempt gets a new picture. The two text replies go
 * through parse, and a null result means an unreadable reply; mDialog is held only so that cancel
 * and success can close the surrounding dialog.
 */
package lptv.view.dialogview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.Contants;
import com.google.gson.Gson;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.model.IsShowYanZhenMa;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;
import com.utils.UserInfoUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Activation-code dialog body (the "estar" channel's way to buy VIP): the same redemption as
 * MycenterJIHuoMaActivity, inside a CustomDialog.
 * <p/>
 * The captcha row shows only when user/isshowpicture answers "1004". Exchange sends the code, the
 * captcha text and the channel to user/activationcode and toasts the server message. On "200" the
 * membership is fetched again and the dialog closes; any other answer loads a fresh captcha.
 */
public class ActivationCodeDialogView extends BaseLinearLayout implements View.OnClickListener {
    private EditText et_jihuoma;
    private EditText et_yanzhenma;
    private LinearLayout ll_yanzhenma;
    private ImageView iv_yanzhengma;
    private TextView bt_exchange;
    private TextView btn_cancle;
    private CustomDialog mDialog;

    public ActivationCodeDialogView(Context context) {
        super(context);
    }

    public ActivationCodeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activation_code_dialog_view;
    }

    @Override
    protected void initView(Context context) {
        et_jihuoma = (EditText) findViewById(R.id.et_jihuoma);
        et_yanzhenma = (EditText) findViewById(R.id.et_yanzhenma);
        ll_yanzhenma = (LinearLayout) findViewById(R.id.ll_yanzhenma);
        iv_yanzhengma = (ImageView) findViewById(R.id.iv_yanzhengma);
        bt_exchange = (TextView) findViewById(R.id.bt_exchange);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        // The row stays hidden until the captcha check answers, so a user who needs no captcha
        // never sees an empty field or a blank picture.
        ll_yanzhenma.setVisibility(View.GONE);
        et_jihuoma.requestFocus();
    }

    @Override
    protected void initListener() {
        bt_exchange.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        iv_yanzhengma.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        // Only the check is made here; the picture request follows only on a "1004" answer.
        getyanzhenma();
    }

    /**
     * The dialog this view sits in; it is closed by cancel and after a successful exchange.
     */
    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    public void dismissDialog() {
        // Without setDialog, cancel and a successful exchange leave the dialog open, because
        // mDialog stays null. The isShowing test keeps a second close from calling dismiss again.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bt_exchange) {
            // Only the activation code is required here. An empty captcha is still sent and left
            // for the server to judge. For example, an input of "  " trims to "", shows the toast
            // and sends no request.
            if (TextUtils.isEmpty(et_jihuoma.getText().toString().trim())) {
                ToastUtils.show("请输入激活码");
                et_jihuoma.requestFocus();
                return;
            }
            // The captcha text is read at send time, so a hidden row sends whatever its field last
            // held, normally "" after a failure.
            exchange();
        } else if (v == btn_cancle) {
            dismissDialog();
        } else if (v == iv_yanzhengma) {
            getyanzhenma();
        }
    }

    private void exchange() {
        OkHttpUtils.get()
                .url(Contants.URL_USE_YANZHENNMA)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("code", et_jihuoma.getText().toString().trim())
                .addParams("picturecode", et_yanzhenma.getText().toString().trim())
                .addParams("umengchannel", MyUtil.getChannel())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ActivationCode", e.toString());
                        // A network error keeps both inputs and the current picture, so the user
                        // can simply press exchange again.
                        ToastUtils.show("网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IsShowYanZhenMa result = parse(response);
                        if (result == null) {
                            // An unreadable reply is dropped without a toast, and the captcha is
                            // not refreshed.
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.show(result.getMsg());
                        }
                        if ("200".equals(result.getStatus_code())) {
                            // The membership comes from the server; fetch it again so every screen
                            // shows the new expiry.
                            UserInfoUtil.UserInfo(0L, null, false, mContext, null);
                            dismissDialog();
                        } else {
                            // The old captcha text belongs to the picture being replaced, so it is
                            // cleared before the new check runs.
                            et_yanzhenma.setText("");
                            getyanzhenma();
                        }
                    }
                });
    }

    /**
     * Asks whether a captcha is needed; "1004" shows the row and loads a new picture.
     */
    private void getyanzhenma() {
        OkHttpUtils.get()
                .url(Contants.URL_GET_YANZHENNMA_ISSHOW)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ActivationCode", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        IsShowYanZhenMa result = parse(response);
                        // Any other status, or an unreadable reply, hides the row. A captcha shown
                        // earlier therefore disappears once the server stops asking for one.
                        if (result != null && "1004".equals(result.getStatus_code())) {
                            ll_yanzhenma.setVisibility(View.VISIBLE);
                            loadCaptcha();
                        } else {
                            ll_yanzhenma.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void loadCaptcha() {
        OkHttpUtils.get()
                .url(Contants.URL_GET_YANZHENNMA)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If the picture fails to load, the row stays visible with the previous
                        // image, or with none.
                        Log.e("ActivationCode", e.toString());
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        // The row's visibility is not touched here; it was already made visible in
                        // the same chain.
                        iv_yanzhengma.setImageBitmap(response);
                    }
                });
    }

    private static IsShowYanZhenMa parse(String response) {
        try {
            // Any parse exception becomes null, so callers only need to check for null and never
            // for a thrown error.
            return new Gson().fromJson(response, IsShowYanZhenMa.class);
        } catch (Exception e) {
            Log.e("ActivationCode", "bad reply " + response);
            return null;
        }
    }
}
