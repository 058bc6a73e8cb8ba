/*
 * Shows the VIP package list and the payment QR codes for a chosen package, and switches to a
 * PayPal-only panel when the static IS_guoji flag is set. startMe stores that flag before
 * launching, and initView, request and ShowPayqrcode all read it, so it must be set before the
 * activity is created. initView binds the views, registers with EventBus and calls request, which
 * fetches the packages and fills the list through SetMealadapter. Payment data arrives later as a
 * MycenterNewOwnBuyBean event, which ShowPayqrcode turns into QR bitmaps and prices. Pay-success,
 * logout and close events finish the activity, and IsBotBean events scroll the list.
 */
package com.jaldavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.model.OkhttpInfo.PayQrcodeInfo;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.adapter.SetMealadapter;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.support.custom.SDKSupport;
import com.galtevik.EncodingHandler;

import java.util.List;

import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.bean.IsBotBean;
import lptv.bean.MycenterNewOwnBuyBean;
import lptv.bean.PackageInformationBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MycenterNewOwnBuyActivity extends IdleBaseActivity implements View.OnClickListener {
    RecyclerView rv_Set_meal;
    SetMealadapter setMealadapter;
    List<PackageInformationBean.PackagesBean.DataBean> mBuyInfo;
    TextView tv_weixin;
    TextView tv_zhifubao;
    LinearLayout ll_jihuoma;
    TextView tv_number;
    LinearLayout ll_weixin;
    LinearLayout ll_zhifubao;
    ImageView iv_paypel;
    TextView tv_paypel;
    LinearLayout ll_paypal;
    /**
     * Number of packages from the last successful request. It stays 0 until then, so onPageChange
     * ignores any scroll requests that arrive before the list is loaded.
     */
    int datasize = 0;
    /**
     * Static so that the value set in startMe is visible to the instance Android creates
     * afterwards. It is shared by every instance and keeps the last value passed.
     */
    static boolean IS_guoji;

    public static void startMe(Context context, boolean IS_guoji2) {
        IS_guoji = IS_guoji2;
        Intent intent = new Intent(context, MycenterNewOwnBuyActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.mycenter_vipbuyown_activity;
    }

    ImageView weixin_logo;
    ImageView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds this activity to the application's list; onDestroy removes it again through
        // DestoryActivity.
        ActivityManagerApplication.addDestoryActivity(this);
        // The @Subscribe methods below receive events only after this call; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        rv_Set_meal = (RecyclerView) findViewById(R.id.rv_Set_meal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_Set_meal.setLayoutManager(layoutManager);
        weixin_logo = (ImageView) findViewById(R.id.weixin_logo);
        webView = (ImageView) findViewById(R.id.webView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float screenDensity = displayMetrics.density;
        int screenDpi = displayMetrics.densityDpi;
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        ll_jihuoma = (LinearLayout) findViewById(R.id.ll_jihuoma);
        ll_jihuoma.setOnClickListener(this);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_paypal = (LinearLayout) findViewById(R.id.ll_paypel);
        iv_paypel = (ImageView) findViewById(R.id.iv_paypel);

        tv_paypel = (TextView) findViewById(R.id.tv_paypel);

        ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        // When the flag is set, only the PayPal panel is shown. ShowPayqrcode applies the same
        // visibility again after it may have made the other panels visible.
        if (IS_guoji){
            ll_weixin.setVisibility(View.GONE);
            ll_paypal.setVisibility(View.VISIBLE);
            ll_zhifubao.setVisibility(View.GONE);

        }

        tv_number = (TextView) findViewById(R.id.tv_number);

        // The listener only logs the first and last visible positions when the scroll state
        // changes; onScrolled adds nothing beyond the default.
        rv_Set_meal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    LogUtils.e("firstItemPosition", firstItemPosition + "");
                    LogUtils.e("lastItemPosition", lastItemPosition + "");

                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        request();
    }

    /**
     * Walks every entry in qrurls and picks the panel by codetype. Type 1 encodes code_url into
     * weixin_logo and shows ll_weixin only if encoding succeeds. Type 2 encodes code_url2 into
     * webView, and ll_zhifubao is shown even if encoding throws. Type 3 fills the PayPal image
     * only when code_url is non-empty and does not change visibility. Other types are ignored, and
     * a later entry of the same type overwrites an earlier one.
     */
    public void ShowPayqrcode(PackageInformationBean.PackagesBean.DataBean dataBean, PayQrcodeInfo payQrcodeInfo, String phone) {

        Log.e("ShowPayqrcode", new Gson().toJson(payQrcodeInfo));

        tv_number.setText(phone);
        for (int i = 0; i < payQrcodeInfo.getData().getQrurls().size(); i++) {
            if (payQrcodeInfo.getData().getQrurls().get(i).getCodetype() == 1) {
                try {
                    // The dimension is converted to pixels and truncated to int, then used for
                    // both width and height, so the code is square.
                    int mycenter_pay_qr_code_img_w = (int) mContext.getResources().getDimension(R.dimen.mycenter_pay_qr_code_img_w);
                    Bitmap bitmap = EncodingHandler.createCode22(payQrcodeInfo.getData().getQrurls().get(i).getCode_url(), mycenter_pay_qr_code_img_w, mycenter_pay_qr_code_img_w, 0);
                    weixin_logo.setImageBitmap(bitmap);
                    // The price is divided by 100 before it is shown.
                    tv_weixin.setText((dataBean.getPrice()   / 100) + "");
                    ll_weixin.setVisibility(View.VISIBLE);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
            if (payQrcodeInfo.getData().getQrurls().get(i).getCodetype() == 2) {

                Log.e("buy", payQrcodeInfo.getData().getQrurls().get(i).getCode_url2());


                try {
                    int mycenter_pay_qr_code_img_w = (int) mContext.getResources().getDimension(R.dimen.mycenter_pay_qr_code_img_w);
                    Bitmap bitmap = EncodingHandler.createCode22(payQrcodeInfo.getData().getQrurls().get(i).getCode_url2(), mycenter_pay_qr_code_img_w, mycenter_pay_qr_code_img_w, 0);
                    webView.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the price and panel appear even when the bitmap
                // could not be made.
                tv_zhifubao.setText((dataBean.getPrice()  / 100) + "");
                ll_zhifubao.setVisibility(View.VISIBLE);


            }

            if (payQrcodeInfo.getData().getQrurls().get(i).getCodetype() == 3) {


                try {
                    int mycenter_pay_qr_code_img_w = (int) mContext.getResources().getDimension(R.dimen.mycenter_pay_qr_code_img_w);
                    // A null or empty code_url skips both the image and the price for this entry.
                    if (payQrcodeInfo.getData().getQrurls().get(i).getCode_url() != null && !payQrcodeInfo.getData().getQrurls().get(i).getCode_url().isEmpty()){
                        Bitmap bitmap = EncodingHandler.createCode22(payQrcodeInfo.getData().getQrurls().get(i).getCode_url(), mycenter_pay_qr_code_img_w, mycenter_pay_qr_code_img_w, 0);
                        iv_paypel.setImageBitmap(bitmap);
                        tv_paypel.setText((dataBean.getPrice()  / 100) + "");
                    }

                } catch (WriterException e) {
                    e.printStackTrace();
                }


            }
        }
        // Runs after the loop so that this flag overrides any panel the loop made visible.
        if (IS_guoji){
            ll_weixin.setVisibility(View.GONE);
            ll_paypal.setVisibility(View.VISIBLE);
            ll_zhifubao.setVisibility(View.GONE);

        }


    }

    @Subscribe
    public void onEvent(MycenterNewOwnBuyBean mycenterNewOwnBuyBean) {
        // Payment data reaches the screen only through this EventBus delivery, not through the
        // intent.
        ShowPayqrcode(mycenterNewOwnBuyBean.getDataBean(), mycenterNewOwnBuyBean.getResponse(), mycenterNewOwnBuyBean.getPhone());

    }

    /**
     * Passes 1000L and IS_guoji to requestBuyVip. On success with a non-null reply, it parses the
     * JSON into PackageInformationBean, records datasize and installs a new adapter. A null reply
     * leaves the list unchanged. The progress indicator is hidden on success and on failure.
     */
    private void request() {
        LoginControl.getInstance().requestBuyVip(1000L, new APICallback() {
            @Override
            public void onSuccess(Object o, long cookie) {
                super.onSuccess(o, cookie);
                LogUtils.i("requestBuyVip: onSuccess");
                if (o != null) {
                    PackageInformationBean packageInformationBean = DataFactory.getInstanceByJson(o.toString(), PackageInformationBean.class);
                    LogUtil.e(o.toString() + "");
                    // This value is the upper bound onPageChange uses for scrolling.
                    datasize = packageInformationBean.getPackages().getData().size();
                    setMealadapter = new SetMealadapter(packageInformationBean, mContext, IS_guoji);
                    rv_Set_meal.setAdapter(setMealadapter);
                }
                SDKSupport.hideProgress(mContext);
            }

            @Override
            public void onFailed(APIStatus status, long cookie) {
                LogUtils.i("requestBuyVip: onFailed");
                super.onFailed(status);
                SDKSupport.hideProgress(mContext);
            }
        }, IS_guoji);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }

    @Override
    @Subscribe
    public void onEvent(EventPaySuccess msg) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(EventLoginOut loginOut) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(EventCloseVideoFragment loginOut) {
        finish();
    }

    /**
     * getIstuer supplies the list index that onPageChange scrolls to.
     */
    @Subscribe
    public void onEvent(IsBotBean isBotBean) {
        onPageChange(isBotBean.getIstuer());
    }

    /**
     * Scrolls only when i equals some j in 0 to datasize-1, so it scrolls to i when 0 <= i <
     * datasize. With datasize 4, i=2 scrolls to position 2, while i=4 or i=-1 does nothing.
     */
    public void onPageChange(int i) {

        for (int j = 0; j < datasize; j++) {
            if (i == j) {
                rv_Set_meal.scrollToPosition(j);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Only ll_jihuoma is given this listener in initView; a click on it opens
        // MycenterBuyVipJIHuoMaActivity.
        if (v.getId() == R.id.ll_jihuoma) {
            MycenterBuyVipJIHuoMaActivity.startMe(mContext);
        }
    }
}
