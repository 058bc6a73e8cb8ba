/*
 * Lets the user redeem an activation code for VIP, with an image captcha the server may require.
 * On start it asks whether a captcha is needed: status 1004 shows the captcha row and downloads
 * its image, while any other status hides the row. The exchange button sends the code, the typed
 * captcha and the channel with the bearer token. The server's message is toasted, and any status
 * other than 200 repeats the captcha check. Logout and payment-success events close the screen.
 */
package com.jaldavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.control.Contants;
import com.google.gson.Gson;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.model.IsShowYanZhenMa;
import com.pc.chbase.BaseConfig;
import com.utils.MyUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MycenterJIHuoMaActivity extends IdleBaseActivity implements View.OnClickListener {
    LinearLayout ll_yanzhenma;
    EditText et_jihuoma;
    EditText et_yanzhenma;
    ImageView iv_yanzhengma ;
    Button bt_exchange;

    public static void startMe(Context context) {
        Intent i = new Intent(context, MycenterJIHuoMaActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.mycenter_jihuoma_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        EventBus.getDefault().register(this);
        ll_yanzhenma = (LinearLayout) findViewById(R.id.ll_yanzhenma);
        et_jihuoma = (EditText)findViewById(R.id.et_jihuoma);
        et_jihuoma.setOnClickListener(this);
        et_yanzhenma = (EditText)findViewById(R.id.et_yanzhenma);
        et_yanzhenma.setOnClickListener(this);
        iv_yanzhengma = (ImageView)findViewById(R.id.iv_yanzhengma);
        bt_exchange = (Button)findViewById(R.id.bt_exchange);
        bt_exchange.setOnClickListener(this);
        // Focus goes to the code field, and the captcha row starts hidden until getyanzhenma's
        // response says otherwise.
        et_jihuoma.requestFocus();
        ll_yanzhenma.setVisibility(View.GONE);
        getyanzhenma();
        showSoftInputFromWindow(this, et_jihuoma);
    }

    /**
     * 让输入法显示从window中
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focusable in touch mode as well, so requestFocus succeeds under touch input.
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void openInputMethod(final EditText editText){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        },0);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_jihuoma:
                // Clicking either field switches it to plain text input, refocuses it and asks the
                // input method to show the keyboard for it.
                et_jihuoma.setInputType(InputType.TYPE_CLASS_TEXT); //设置光后 输入法输入
                et_jihuoma.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) et_jihuoma.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_jihuoma, 0);
                break;
            case R.id.et_yanzhenma:
                et_yanzhenma.setInputType(InputType.TYPE_CLASS_TEXT); //设置光后 输入法输入
                et_yanzhenma.requestFocus();
                InputMethodManager inputManager2 = (InputMethodManager) et_yanzhenma.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager2.showSoftInput(et_yanzhenma, 0);
                break;
            case R.id.bt_exchange:
                // Sends whatever the fields hold, even empty text; no local check is made before
                // the request.
                UserYanzhenma();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }

    private void UserYanzhenma() {
        // A GET with both codes as query parameters, the channel as umengchannel and
        // BaseConfig.TOKEN as a bearer token.
        OkHttpUtils
                .get()
                .url(Contants.URL_USE_YANZHENNMA)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("code",et_jihuoma.getText().toString())
                .addParams("picturecode",et_yanzhenma.getText().toString())
                .addParams("umengchannel", MyUtil.getChannel())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are logged and reported to the user.
                        Log.e("sss", e.toString());
                        Toast.makeText(mContext, "网络异常，请重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("sss", response);

                        Gson gson = new Gson();
                        IsShowYanZhenMa isShowYanZhenMa = gson.fromJson(response, IsShowYanZhenMa.class);
                        // The server's own message is shown whether the exchange succeeded or
                        // failed.
                        Toast.makeText(mContext,isShowYanZhenMa.getMsg(),Toast.LENGTH_LONG).show();
                        // A non-200 status re-runs getyanzhenma, so the captcha row and image
                        // match the server's current answer.
                        if (!isShowYanZhenMa.getStatus_code().equals("200")){
                            getyanzhenma();
                        }
                    }

                });
    }

    /**
     * A two-step fetch: first whether a captcha is required, then the image itself, but only for
     * status 1004. Errors at either step are only logged and leave the row as it was.
     */
    private void getyanzhenma() {
        OkHttpUtils
                .get()
                .url(Contants.URL_GET_YANZHENNMA_ISSHOW)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("sss", e.toString());


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("sss", response);

                        Gson gson = new Gson();
                        IsShowYanZhenMa isShowYanZhenMa = gson.fromJson(response, IsShowYanZhenMa.class);
                        // 1004 is the only status that shows the captcha; every other code hides
                        // the row.
                        if (isShowYanZhenMa.getStatus_code().equals("1004")){
                            ll_yanzhenma.setVisibility(View.VISIBLE);
                            OkHttpUtils.get()
                                    .url(Contants.URL_GET_YANZHENNMA)
                                    .addHeader("Authorization","Bearer "+ BaseConfig.TOKEN)
                                    .build()
                                    .execute(new BitmapCallback()
                                    {
                                        @Override
                                        public void onError(Call call, Exception e, int id)
                                        {
                                            Log.e("sss", e.toString());
                                        }

                                        @Override
                                        public void onResponse(Bitmap response, int id)
                                        {
                                            // The image is replaced each time the check runs, so a
                                            // new captcha appears after each failed exchange.
                                            iv_yanzhengma.setImageBitmap(response);
                                        }
                                    });


                        }else{
                            ll_yanzhenma.setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Subscribe
    public void onEvent(EventLoginOut event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes on payment success, like the other purchase screens.
     */
    @Subscribe
    public void onEvent(EventPaySuccess event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
