/*
 * Shows a payment screen with up to three tabs, chosen from the flags of the ChannelPaymentBean
 * passed in the launching intent: one for the general package list, one for the international
 * list, and one that opens an activation-code screen on click. initData fetches each package list
 * over the network and fills the RecyclerView through inmAdapter. onFocusChange switches the list,
 * the payment panels and the tab highlight as remote focus moves between tabs. A package chosen
 * elsewhere arrives as an OrderGenerationBean event, and initCode shows its prices and draws QR
 * images from the order's code URLs, creating and caching the order on first use. Cached orders
 * are keyed by package id in the PcApplication helper and are removed in onPause or on a
 * payment-success event.
 */
package lptv.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.control.UserControl;
import com.github.dalveto.base.BaseActivity;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.activity.MycenterJIHuoMaActivity;
import com.pc.chbase.BaseConfig;
import com.pc.parentcalendar.PcApplication;
import com.galtevik.EncodingHandler;
import com.utils.MyUtil;
import com.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

import lptv.adapter.MainRecyclerViewAdapter;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.bean.ChannelPaymentBean;
import lptv.bean.ListSongBean;
import lptv.bean.OrderDataBean;
import lptv.bean.OrderGenerationBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.VideoBooleanBean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.http.httpInterface.ReqReturn;
import lptv.view.focusrecyclerview.FocusLinearLayoutManager;
import lptv.view.focusrecyclerview.SpaceDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaymentPageActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    TextView payment_phone,payment_weixin_money1_en,payment_weixin_money1_zh;
    TextView payment_zhifubao_money1_en,payment_zhifubao_money1_zh,tab_1,tab_3;
    TextView payment_paypal_money1_en,payment_paypal_money1_zh,payment_weixin_money2_en;
    TextView payment_weixin_money2_zh,payment_zhifubao_money2_en,payment_zhifubao_money2_zh;
    TextView payment_paypal_money2_en,payment_paypal_money2_zh,customer_service;
    ImageView promotion_lang,payment_weixin_qrcode,payment_zhifubao_qrcode;
    ImageView payment_img,payment_paypal_qrcode;
    RelativeLayout payment_weixin_layout_en,payment_weixin_layout_zh;
    RelativeLayout payment_zhifubao_layout_en,payment_zhifubao_layout_zh;
    RelativeLayout payment_paypal_layout_en,payment_paypal_layout_zh;
    /**
     * Payment options read from the "payment" intent extra in initData; its has-flags decide which
     * tabs appear and which tab gets first focus.
     */
    ChannelPaymentBean payment;
    LinearLayout payment_pagel;
    RelativeLayout payment_wixin,payment_zhifubao,payment_paypal;
    /**
     * Copied from each OrderGenerationBean event; while true, DPAD_UP in onKeyDown moves focus
     * back to the current package tab.
     */
    boolean keyup = false;
    /**
     * Package ids whose orders initCode looked up or created. initCode appends on every call, so
     * an id can appear more than once, and every entry is removed from the helper cache in onPause
     * and on payment success.
     */
    List<String> pakageId = new ArrayList<>();
    MainRecyclerViewAdapter mAdapter;
    RecyclerView main_tab_rv;
    LinearLayout tab_bg1,tab_bg2,tab_bg3;
    /**
     * Which payment panels the first tab offers: "1" both weixin and zhifubao, "2" weixin only,
     * "3" zhifubao only. "4" and "5" mark the second or third tab getting first focus. Only "1" to
     * "3" are read, in onFocusChange when focus is 0.
     */
    String tabint = "";
    /**
     * Set once a tab has been given first focus in initData, so later tabs do not take it; it also
     * gates the general package request.
     */
    boolean isFocus = false;
    List<PackageInformationBean.PackagesBean.DataBean> dataBeans1 = new ArrayList<>();
    /**
     * Each list stays null until its package request succeeds; the null checks in initData rely on
     * this to decide which content to show first.
     */
    List<PackageInformationBean.PackagesBean.DataBean> generalPackages;
    List<PackageInformationBean.PackagesBean.DataBean> internationalPackages;
    /**
     * Set after inmAdapter builds the adapter the first time; from then on list changes go through
     * swap instead of a new adapter.
     */
    boolean this_ls_guoji1 = false;
    /**
     * Selects which list inmAdapter shows: true for internationalPackages, false for
     * generalPackages.
     */
    boolean this_ls_guoji = false;
    /**
     * Index of the tab that last gained focus: 0 for tab_bg1, 1 for tab_bg2, 2 for tab_bg3.
     * onKeyDown and the highlight half of onFocusChange read it.
     */
    int focus = 0;
    /**
     * Registers with EventBus before loading views and data, so events posted while initData's
     * requests are pending can reach this activity. initView must run before initData, which
     * writes to the views that initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_page);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Shows prices and QR codes for a package chosen elsewhere unless the event's flag is set. The
     * key flag is copied on every event, including those that skip initCode.
     */
    @Subscribe
    public void onEvent(OrderGenerationBean bean) {
        if(!bean.isaBoolean()){
            initCode(bean.getId(),bean.getDataBean());
        }
        keyup = bean.isKeyboolean();
    }

    /**
     * Drops every cached order this screen touched and closes it, so a later visit builds fresh
     * orders. Any exception is printed, and the activity then stays open.
     */
    @Subscribe
    public void onEvent(EventPaySuccess success) {
        try {
            for (int i = 0; i < pakageId.size(); i++) {
                PcApplication.getHelper().remove(pakageId.get(i));
            }
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Besides dropping cached orders (by trimmed id here, untrimmed on payment success), posts a
     * ListSongBean to other EventBus subscribers each time the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ListSongBean("已点歌曲",0));
        for(int i = 0;i<pakageId.size();i++){
            PcApplication.getHelper().remove(pakageId.get(i).trim());
        }
    }

    /**
     * Posts VideoBooleanBean(false) before unregistering, so subscribers learn the screen is gone;
     * after unregister no further events reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonInterface.getDevicepContext().getClass().getSimpleName();
        EventBus.getDefault().post(new VideoBooleanBean(false));
        EventBus.getDefault().unregister(this);
    }

    /**
     * With keyup true and focus 0 or 1, DPAD_UP first moves focus to that tab; with focus 2
     * nothing extra happens. In every case the key then goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_DPAD_UP){
            if(keyup) {
                switch (focus) {
                    case 0:
                        tab_bg1.requestFocus();
                        break;
                    case 1:
                        tab_bg2.requestFocus();
                        break;
                }
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills all six price pairs from dataBean and then sets the three QR images. Prices are in
     * hundredths: price 1990 gives "19.9元", and price 2000 gives "20.0元" because float
     * concatenation keeps one decimal. The original price gets a strike-through by OR-ing the flag
     * into the paint's existing flags, so any flags already set are kept.
     */
    public void initCode(String Id,final PackageInformationBean.PackagesBean.DataBean dataBean){
        Log.i("initCode","PackageInformationBean "+ JSONObject.toJSONString(dataBean));
        pakageId.add(Id);
        payment_weixin_money1_zh.setText(dataBean.getPrice()/100f+"元");
        payment_weixin_money1_en.setText(dataBean.getPrice()/100f+"元");
        payment_weixin_money2_en.setText(dataBean.getOriginal_price()/100f+"元");
        payment_weixin_money2_zh.setText(dataBean.getOriginal_price()/100f+"元");
        payment_weixin_money2_en.getPaint().setFlags(payment_weixin_money2_en.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payment_weixin_money2_zh.getPaint().setFlags(payment_weixin_money2_zh.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payment_zhifubao_money1_zh.setText(dataBean.getPrice()/100f+"元");
        payment_zhifubao_money1_en.setText(dataBean.getPrice()/100f+"元");
        payment_zhifubao_money2_en.setText(dataBean.getOriginal_price()/100f+"元");
        payment_zhifubao_money2_zh.setText(dataBean.getOriginal_price()/100f+"元");
        payment_zhifubao_money2_en.getPaint().setFlags(payment_zhifubao_money2_en.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payment_zhifubao_money2_zh.getPaint().setFlags(payment_zhifubao_money2_zh.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payment_paypal_money1_zh.setText(dataBean.getPrice()/100f+"元");
        payment_paypal_money1_en.setText(dataBean.getPrice()/100f+"元");
        payment_paypal_money2_en.setText(dataBean.getOriginal_price()/100f+"元");
        payment_paypal_money2_zh.setText(dataBean.getOriginal_price()/100f+"元");
        payment_paypal_money2_en.getPaint().setFlags(payment_paypal_money2_en.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payment_paypal_money2_zh.getPaint().setFlags(payment_paypal_money2_zh.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A cached order skips the network. Otherwise the order is generated remotely and cached
        // under the same id, so showing the same package again reuses its QR codes.
        if(PcApplication.getHelper().contains(Id)) {
            OrderDataBean orderDataBean = (OrderDataBean) PcApplication.getHelper().getBean(Id + "");
            Log.i("initCode","orderDataBean "+JSONObject.toJSONString(orderDataBean));
            // Codetype 1 and 3 read getCode_url and codetype 2 reads getCode_url2; each type
            // writes its own image view. A type missing from the list leaves its view showing
            // whatever it showed before.
            for (OrderDataBean.QrurlsBean b : orderDataBean.getQrurls()) {
                if (b.getCodetype() == 1) {
                    Bitmap bitmap = EncodingHandler.createQRImage(this, b.getCode_url(), null);
                    payment_weixin_qrcode.setImageBitmap(bitmap);
                }
                if (b.getCodetype() == 2) {
                    Bitmap bitmap = EncodingHandler.createQRImage(this, b.getCode_url2(), null);
                    payment_zhifubao_qrcode.setImageBitmap(bitmap);
                }
                if (b.getCodetype() == 3) {
                    Bitmap bitmap = EncodingHandler.createQRImage(this, b.getCode_url(), null);
                    payment_paypal_qrcode.setImageBitmap(bitmap);
                }
            }
        }else {
            // The request carries the package id and the channel from MyUtil. The success callback
            // parses the order and stores it in the helper before drawing, then draws the same
            // three QR images as the cached path.
            ReqReturn.getParameter("生成支付订单", "generateorders", CommonInterface.ArrayStringJSON(
                    "packageid", Id + ""
                    , "umengchannel", MyUtil.getChannel()
            ), new ReqInterface() {
                @Override
                public void dispose(String tag, Object obj, Object obj1) {
                    Log.i("initCode","getParameter() dispose "+ obj.toString());
                    final OrderDataBean orderDataBean = DataFactory.getInstanceByJson(obj.toString(), OrderDataBean.class);
                    PcApplication.getHelper().putBean(Id + "", orderDataBean);
                    for (OrderDataBean.QrurlsBean b : orderDataBean.getQrurls()) {
                        if (b.getCodetype() == 1) {
                            Bitmap bitmap = EncodingHandler.createQRImage(PaymentPageActivity.this, b.getCode_url(), null);
                            payment_weixin_qrcode.setImageBitmap(bitmap);
                        }
                        if (b.getCodetype() == 2) {
                            Bitmap bitmap = EncodingHandler.createQRImage(PaymentPageActivity.this, b.getCode_url2(), null);
                            payment_zhifubao_qrcode.setImageBitmap(bitmap);
                        }
                        if (b.getCodetype() == 3) {
                            Bitmap bitmap = EncodingHandler.createQRImage(PaymentPageActivity.this, b.getCode_url(), null);
                            payment_paypal_qrcode.setImageBitmap(bitmap);
                        }
                    }
                }

                // On failure the QR images are cleared.
                @Override
                public void fail(String tag, Object obj, Object obj1) {
                    payment_weixin_qrcode.setImageBitmap(null);
                    payment_zhifubao_qrcode.setImageBitmap(null);
                    payment_paypal_qrcode.setImageBitmap(null);
                }
            }, PaymentPageActivity.this);
        }
    }

    /**
     * Binds every view field once. All later methods assume these lookups ran, since initData,
     * initCode and the callbacks write to the fields directly.
     */
    public void initView(){

        main_tab_rv = findViewById(R.id.main_tab_rv);
        payment_phone = findViewById(R.id.payment_phone);
        payment_weixin_money1_en = findViewById(R.id.payment_weixin_money1_en);
        payment_weixin_money1_zh = findViewById(R.id.payment_weixin_money1_zh);
        payment_zhifubao_money1_en = findViewById(R.id.payment_zhifubao_money1_en);
        payment_zhifubao_money1_zh = findViewById(R.id.payment_zhifubao_money1_zh);
        payment_paypal_money1_en = findViewById(R.id.payment_paypal_money1_en);
        payment_paypal_money1_zh = findViewById(R.id.payment_paypal_money1_zh);
        payment_weixin_money2_en = findViewById(R.id.payment_weixin_money2_en);
        payment_weixin_money2_zh = findViewById(R.id.payment_weixin_money2_zh);
        payment_zhifubao_money2_en = findViewById(R.id.payment_zhifubao_money2_en);
        payment_zhifubao_money2_zh = findViewById(R.id.payment_zhifubao_money2_zh);
        payment_paypal_money2_en = findViewById(R.id.payment_paypal_money2_en);
        payment_paypal_money2_zh = findViewById(R.id.payment_paypal_money2_zh);
        customer_service = findViewById(R.id.customer_service);
        promotion_lang = findViewById(R.id.promotion_lang);
        payment_weixin_qrcode = findViewById(R.id.payment_weixin_qrcode);
        payment_zhifubao_qrcode = findViewById(R.id.payment_zhifubao_qrcode);
        payment_paypal_qrcode = findViewById(R.id.payment_paypal_qrcode);
        payment_weixin_layout_en = findViewById(R.id.payment_weixin_layout_en);
        payment_weixin_layout_zh = findViewById(R.id.payment_weixin_layout_zh);
        payment_zhifubao_layout_en = findViewById(R.id.payment_zhifubao_layout_en);
        payment_zhifubao_layout_zh = findViewById(R.id.payment_zhifubao_layout_zh);
        payment_paypal_layout_en = findViewById(R.id.payment_paypal_layout_en);
        payment_paypal_layout_zh = findViewById(R.id.payment_paypal_layout_zh);
        payment_wixin = findViewById(R.id.payment_wixin);
        payment_zhifubao = findViewById(R.id.payment_zhifubao);
        payment_paypal = findViewById(R.id.payment_paypal);
        tab_bg1 = findViewById(R.id.tab_bg1);
        tab_bg2 = findViewById(R.id.tab_bg2);
        tab_bg3 = findViewById(R.id.tab_bg3);
        tab_1 = findViewById(R.id.tab_1);
        tab_3 = findViewById(R.id.tab_3);
        payment_pagel = findViewById(R.id.payment_pagel);
        payment_img = findViewById(R.id.payment_img);
    }

    /**
     * Attached only from a package callback, so the requestFocus calls in initData run before any
     * listener exists and do not reach onFocusChange. A second call from the other request just
     * sets the same listeners again.
     */
    public void initListener(){
        tab_bg1.setOnFocusChangeListener(this);
        tab_bg2.setOnFocusChangeListener(this);
        tab_bg3.setOnFocusChangeListener(this);
        tab_bg3.setOnClickListener(this);
    }
    /**
     * Reads the payment options and sets up to three tabs, with first focus going to the first one
     * enabled. It starts a package request for each package tab. The language layouts, list layout
     * manager and guide image are set up at the end whichever tabs appear.
     */
    public void initData(){
        payment = (ChannelPaymentBean) getIntent().getSerializableExtra("payment");
        payment_phone.setText(UserControl.getInstance().getUserInfo().getPhone());
        Glide.with(this).load(payment.getPromotion_lang()).diskCacheStrategy(DiskCacheStrategy.NONE).into(promotion_lang);
        customer_service.setText(payment.getCustomer_service());
        // The first tab's label and tabint depend on which of weixin and zhifubao are enabled. If
        // neither is, tab_bg1's visibility is left as the layout defines it and no general
        // packages are requested.
        if(payment.getHasWechat() ==1  && payment.getHasAlipay()==1 ){
            tab_bg1.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
            tab_1.setText(R.string.denglu_35);
            isFocus = true;
            tabint = "1";
            tab_bg1.setVisibility(View.VISIBLE);
            tab_bg1.requestFocus();
        }else if(payment.getHasWechat() ==1  ){//只有微信
            tab_bg1.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
            tab_1.setText(R.string.denglu_36);
            isFocus = true;
            tabint = "2";
            tab_bg1.setVisibility(View.VISIBLE);
            tab_bg1.requestFocus();
        }else if(payment.getHasAlipay()==1){//只有支付宝
            tab_bg1.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
            tab_1.setText(R.string.denglu_37);
            isFocus = true;
            tabint = "3";
            tab_bg1.setVisibility(View.VISIBLE);
            tab_bg1.requestFocus();
        }

        // On success, copies the user fields into BaseConfig and UserControl, publishes the whole
        // bean on EventBus and in StaticClassBean, and shows the general list. A failure is
        // ignored, leaving generalPackages null.
        if (isFocus){
            CommonInterface.GETPACKAGES("通用套餐", new String[]{"appversion", OtherUtil.getversionName(), "page", "1", "version_new", OtherUtil.getversionName1(), "priceUnit", "0"}, new ReqInterface() {
                @Override
                public void dispose(String tag, Object obj, Object obj1) {

                    PackageInformationBean packageInformationBean = DataFactory.getInstanceByJson(obj.toString(), PackageInformationBean.class);
                    BaseConfig.isvip = packageInformationBean.getUser().getIsvip();
                    BaseConfig.remain = packageInformationBean.getUser().getRemain();
                    BaseConfig.total = packageInformationBean.getUser().getTotal();
                    BaseConfig.used = packageInformationBean.getUser().getUsed();
                    BaseConfig.islog = packageInformationBean.getUser().getIslog();
                    UserControl.getInstance().setUserInfo(packageInformationBean.getUser());
                    StaticClassBean.packageInformationBean = packageInformationBean;
                    EventBus.getDefault().post(packageInformationBean);
                    generalPackages = packageInformationBean.getPackages().getData();
                    initListener();
                    this_ls_guoji = false;
                    inmAdapter();
                }

                @Override
                public void fail(String tag, Object obj, Object obj1) {
                }
            });
        }
        // The second tab appears whenever paypal is enabled, but takes first focus only if the
        // first tab did not.
        if(payment.getHasPaypal()==1){ //国际套餐
            tab_bg2.setVisibility(View.VISIBLE);
            if(!isFocus){
                tab_bg2.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
                tab_bg2.requestFocus();
                isFocus = true;
                tabint = "4";
            }
            // Same bookkeeping as the general request, with priceUnit 1. The international list is
            // shown here only while generalPackages is still null. When both requests succeed, the
            // general list ends up on screen, either shown first or swapped in by the later
            // general callback.
            CommonInterface.GETPACKAGES("国际套餐", new String[]{"appversion", OtherUtil.getversionName(), "page", "1", "priceUnit", "1", "version_new", OtherUtil.getversionName1()}, new ReqInterface() {
                @Override
                public void dispose(String tag, Object obj, Object obj1) {

                    PackageInformationBean packageInformationBean = DataFactory.getInstanceByJson(obj.toString(), PackageInformationBean.class);
                    BaseConfig.isvip = packageInformationBean.getUser().getIsvip();
                    BaseConfig.remain = packageInformationBean.getUser().getRemain();
                    BaseConfig.total = packageInformationBean.getUser().getTotal();
                    BaseConfig.used = packageInformationBean.getUser().getUsed();
                    BaseConfig.islog= packageInformationBean.getUser().getIslog();
                    UserControl.getInstance().setUserInfo(packageInformationBean.getUser());
                    StaticClassBean.packageInformationBean = packageInformationBean;
                    EventBus.getDefault().post(packageInformationBean);
                    internationalPackages = packageInformationBean.getPackages().getData();
                    initListener();
                    this_ls_guoji = true;
                    // Example: with only paypal enabled, no general request is sent,
                    // generalPackages stays null, and this branch shows the international list
                    // with focus 1.
                    if(generalPackages ==null) {
                        focus = 1;
                        this_ls_guoji = true;
                        inmAdapter();
                        main_tab_rv.setVisibility(View.VISIBLE);
                        payment_pagel.setVisibility(View.VISIBLE);
                        payment_img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(String tag, Object obj, Object obj1) {
                }
            });
        }
        // Activation-code tab; it takes first focus only when neither package tab did.
        if(payment.getHasActioncode()==1){//激活码
            tab_3.setText(R.string.denglu_38);
            tab_bg3.setVisibility(View.VISIBLE);
            if(!isFocus){
                tab_bg3.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
                tab_bg3.requestFocus();
                isFocus = true;
                tabint = "5";
                // With both lists still null, the package area is hidden in favour of the guide
                // image. tab_bg3 gets its click listener here because initListener runs only from
                // a package callback, which never happens when no package tab is enabled.
                if(generalPackages ==null && internationalPackages==null){
                    focus = 2;
                    main_tab_rv.setVisibility(View.GONE);
                    payment_pagel.setVisibility(View.GONE);
                    payment_img.setVisibility(View.VISIBLE);
                    tab_bg3.setOnClickListener(this);
                }
            }
        }
        // A stored int chooses the price layouts: 1 shows the _en set, while 0 or 2 (0 is also the
        // default when unset) shows the _zh set. Any other value leaves the layouts as inflated.
        switch (PcApplication.getHelper().getInt("gugan0",0)){
            case 0:
            case 2:
                payment_weixin_layout_zh.setVisibility(View.VISIBLE);
                payment_weixin_layout_en.setVisibility(View.GONE);
                payment_zhifubao_layout_zh.setVisibility(View.VISIBLE);
                payment_zhifubao_layout_en.setVisibility(View.GONE);
                payment_paypal_layout_zh.setVisibility(View.VISIBLE);
                payment_paypal_layout_en.setVisibility(View.GONE);
                break;
            case 1:
                payment_weixin_layout_zh.setVisibility(View.GONE);
                payment_weixin_layout_en.setVisibility(View.VISIBLE);
                payment_zhifubao_layout_zh.setVisibility(View.GONE);
                payment_zhifubao_layout_en.setVisibility(View.VISIBLE);
                payment_paypal_layout_zh.setVisibility(View.GONE);
                payment_paypal_layout_en.setVisibility(View.VISIBLE);
                break;
        }
        // Vertical list with SpaceDecoration(3) between items; it is set up even when only the
        // activation tab is shown.
        FocusLinearLayoutManager focusLinearLayoutManager = new FocusLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        main_tab_rv.setLayoutManager(focusLinearLayoutManager);
        main_tab_rv.addItemDecoration(new SpaceDecoration(3));
        // Guide image for the activation-code tab. As with promotion_lang, DiskCacheStrategy.NONE
        // makes Glide skip its disk cache.
        Glide.with(this).load(HttpOKUrl.IMG_URL+"active_code_guide.png").diskCacheStrategy(DiskCacheStrategy.NONE).into(payment_img);
    }

    /**
     * Picks the list by this_ls_guoji. The first time a non-null list is picked, it builds the
     * adapter with empty click and focus hooks, attaches it and moves focus into the list. A null
     * list on that first call does nothing, and the next call tries again.
     */
    public void inmAdapter() {
        if( this_ls_guoji){
            dataBeans1 = internationalPackages;
        }else{
            dataBeans1 = generalPackages;
        }
        if (!this_ls_guoji1) {
            if (dataBeans1 != null) {
                mAdapter = new MainRecyclerViewAdapter( this,dataBeans1,
                        new MainRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                            }
                        },this_ls_guoji) {
                    @Override
                    protected void onItemFocus(View view, int index) {
                    }
                    @Override
                    protected void onItemGetNormal(View view) {
                    }

                };
                main_tab_rv.setAdapter(mAdapter);
                main_tab_rv.requestFocus();
                this_ls_guoji1 = true;
            }
        } else {
            // Once the adapter exists, later calls swap in the chosen list through a Handler post,
            // so the swap runs on a later turn of the current looper rather than inside the
            // callback that triggered it. The runnable reads dataBeans1 and this_ls_guoji when it
            // runs, not when it was posted.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.swap(dataBeans1,this_ls_guoji);
                }
            });
        }
    }


    /**
     * Gaining focus on a package tab selects its list and shows the list area; gaining focus on
     * the activation tab hides that area and shows the guide image. Losing focus changes no state,
     * but the highlight code below still runs.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.tab_bg1:
                if(hasFocus){
                    focus = 0;
                    this_ls_guoji = false;
                    inmAdapter();
                    main_tab_rv.setVisibility(View.VISIBLE);
                    payment_pagel.setVisibility(View.VISIBLE);
                    payment_img.setVisibility(View.GONE);
                }
                break;
            case R.id.tab_bg2:
                if(hasFocus){
                    focus = 1;
                    this_ls_guoji = true;
                    inmAdapter();
                    main_tab_rv.setVisibility(View.VISIBLE);
                    payment_pagel.setVisibility(View.VISIBLE);
                    payment_img.setVisibility(View.GONE);
                }
                break;
            case R.id.tab_bg3:
                if(hasFocus){
                    focus = 2;
                    main_tab_rv.setVisibility(View.GONE);
                    payment_pagel.setVisibility(View.GONE);
                    payment_img.setVisibility(View.VISIBLE);
                }
                break;
        }
        // All three tabs are reset to shape3, and the one indexed by focus gets shape4, so after a
        // focus loss the last focused tab stays highlighted.
        tab_bg1.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape3));
        tab_bg2.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape3));
        tab_bg3.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape3));
        // For the first tab, tabint picks which of the weixin and zhifubao panels show, with
        // paypal hidden; the second tab shows only the paypal panel. The third tab leaves the
        // panels unchanged, since the whole payment area is already hidden.
        switch (focus){
            case 0:
                switch (tabint){
                    case "1":
                        payment_wixin.setVisibility(View.VISIBLE);
                        payment_zhifubao.setVisibility(View.VISIBLE);
                        payment_paypal.setVisibility(View.GONE);
                        break;
                    case "2":
                        payment_wixin.setVisibility(View.VISIBLE);
                        payment_zhifubao.setVisibility(View.GONE);
                        payment_paypal.setVisibility(View.GONE);
                        break;
                    case "3":
                        payment_wixin.setVisibility(View.GONE);
                        payment_zhifubao.setVisibility(View.VISIBLE);
                        payment_paypal.setVisibility(View.GONE);
                        break;
                }
                tab_bg1.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
                break;
            case 1:
                payment_wixin.setVisibility(View.GONE);
                payment_zhifubao.setVisibility(View.GONE);
                payment_paypal.setVisibility(View.VISIBLE);
                tab_bg2.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
                break;
            case 2:
                tab_bg3.setBackground(getResources().getDrawable(R.drawable.activity_buttom_post_shape4));
                break;
        }
    }

    /**
     * Only tab_bg3 is given this listener; clicking it opens the activation-code activity while
     * this screen stays open.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tab_bg3){
            MycenterJIHuoMaActivity.startMe(this);
        }
    }
}
