/*
 * A focusable card in the VIP purchase list that shows one package's name, day count, price and
 * struck-through original price, or acts as the activation-code entry when built with a null
 * package. setData relies on the views looked up in initView. Clicking the card sends an
 * order-creation request with the package id and the channel read in initView. The response's
 * payway and that channel string decide which payment screen starts: either a channel-specific pay
 * activity or the parent MycenterBuyVipView's pay view, which setBuyVipView supplies.
 */
package com.jaldavio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.fouse.HomeItemContainerIndex;
import com.jaldavio.activity.HaiXinPayActivity;
import com.jaldavio.activity.HuanShiPayActivity;
import com.jaldavio.activity.KuKaiPayActivity;
import com.jaldavio.activity.MyDalsaRiaPayActivity;
import com.jaldavio.activity.MyaLiYunosPayActivity2;
import com.jaldavio.activity.MycenterJIHuoMaActivity;
import com.jaldavio.activity.XiaoMiPayActivity;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.bean.OrderDataBean;
import lptv.bean.PackageInformationBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.http.httpInterface.ReqReturn;
import lptv.sdk.fxtvsdk.FxtvActivity;
import lptv.sdk.konkasdk.KonkaActivity;
import lptv.sdk.lenovosdk.LenovoSDKActivity;
import lptv.sdk.shafatvsdk.ShafatvSDK;
import lptv.sdk.wangsutvsdk.WangsutvActivity;
import lptv.sdk.wldspaysdk.WldsPayActivity;

public class MycenterBuyVipItemView extends BaseLinearLayout implements View.OnClickListener{

    public MycenterBuyVipItemView(Context context) {
        super(context);
        thiscontext = context;
    }

    public MycenterBuyVipItemView(Context context , AttributeSet attrs){
        super(context , attrs);
        thiscontext = context;
    }

    Context thiscontext;

    /**
     * Package this card sells; null for the activation-code entry, which setData builds with a
     * null bean.
     */
    PackageInformationBean.PackagesBean.DataBean mBuyInfo;
    public TextView mBtnBuy;
    TextView mName , mdatePrice , tv_date;
    TextView mDiscount;
    MycenterBuyVipView mBuyView;

    /**
     * True when setData marked this card as the activation-code entry; onClick uses it with a null
     * mBuyInfo to open the activation-code screen.
     */
    boolean cod;
    ImageView activation_code_imageview;
    LinearLayout activation_code_linearlayout;
    LinearLayout purchase_linearlayout;

    @Override
    protected void initView(Context context) {

        mBtnBuy = findViewById(R.id.btn_buy);
        mBtnBuy.setOnClickListener(this);
        mName = findViewById(R.id.tx_name);
        mdatePrice = findViewById(R.id.tx_price);
        tv_date = findViewById(R.id.tv_date);
        mDiscount = findViewById(R.id.tx_discount);
        activation_code_imageview = findViewById(R.id.activation_code_imageview);
        layout_all_base = findViewById(R.id.layout_all_base);
        // The card container, not the button, takes focus, so this listener swaps the icon and the
        // button background to show which card is selected.
        layout_all_base.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    activation_code_imageview.setImageDrawable(getResources().getDrawable(R.drawable.ktv2));
                    mBtnBuy.setBackgroundResource(R.drawable.bottom_buyvip_shape_focos);
                }else{
                    activation_code_imageview.setImageDrawable(getResources().getDrawable(R.drawable.ktv1));
                    mBtnBuy.setBackgroundResource(R.drawable.bottom_buyvip_shape_unfocos);
                }
            }
        });
        purchase_linearlayout = findViewById(R.id.purchase_linearlayout);
        activation_code_linearlayout = findViewById(R.id.activation_code_linearlayout);

        // Read once when the view is built; requestIndentInfo uses it both to choose the order
        // endpoint and to pick the payment screen.
        channelcode = MyUtil.getChannel();

        layout_all_base.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_buy_item_view;
    }

    HomeItemContainerIndex layout_all_base;

    @Override
    protected void initListener() {

    }
    /**
     * The button label and visible layout are switched before the null check, so an
     * activation-code entry with no package still gets its label and layout but keeps the layout's
     * default texts.
     */
    public void setData(PackageInformationBean.PackagesBean.DataBean dataBean , boolean code){
        cod = code;
        mBuyInfo = dataBean;
        if(code){
            mBtnBuy.setText(R.string.mycenter_input);
            purchase_linearlayout.setVisibility(View.GONE);
            activation_code_linearlayout.setVisibility(View.VISIBLE);
        }else{
            mBtnBuy.setText(R.string.mycenter_buy);
            purchase_linearlayout.setVisibility(View.VISIBLE);
            activation_code_linearlayout.setVisibility(View.GONE);
        }
        if (null == dataBean){
            return;
        }
        mName.setText(dataBean.getName());

        // Prices are integers in hundredths; discount is the value shown struck through, using
        // original_price when positive and otherwise falling back to price. Example: price 1990
        // and original_price 2990 give 19.9 and 29.9 before formatting.
        int price = dataBean.getPrice();
        int discount = price;
        if(dataBean.getOriginal_price() > 0){
            discount = dataBean.getOriginal_price();
        }

        // Day count is shown in parentheses with a day suffix, e.g. 30 becomes "(30天)".
        tv_date.setText("("+dataBean.getDays()+"天"+")");

        mdatePrice.setText("¥"+ NumberUtils.formatDouble2Scale(""+(float)dataBean.getPrice() / 100) + "元");
        mDiscount.setText("¥" + NumberUtils.formatDouble2Scale(""+(float)discount / 100) + "元");
        mDiscount.getPaint().setColor(getResources().getColor(R.color.white));
        // OR-ing keeps the paint's existing flags and adds strike-through, so repeated setData
        // calls do not clear other flags.
        mDiscount.getPaint().setFlags(mDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间斜杠
        mDiscount.getPaint().setAntiAlias(true);//抗锯齿
    }
    private String channelcode;

    @Override
    public void onClick(View v) {

        // Only clicks from the card container are handled. The activation-code entry (null
        // package, cod true) opens the activation-code screen; any other card requests an order
        // for its package id.
        if(v == layout_all_base){
            if(null == mBuyInfo && cod){

                MycenterJIHuoMaActivity.startMe(mContext);

            }else{
                requestIndentInfo(mBuyInfo.getId() , v);
            }
        }
    }

    public void setBuyVipView(MycenterBuyVipView buyView){
        mBuyView = buyView;
    }

    /**
     * Builds the response callback first and then sends the request. Konka uses its own endpoint,
     * the huawei_zhihp channel sends nothing (so the callback never runs), and every other channel
     * uses generateorders.
     */
    public void requestIndentInfo(int packageid , View v) {

        ReqInterface rcl = new ReqInterface() {
            @Override
            public void dispose(String requestPath, Object result, Object code) {
                LogUtil.e("requestIndentInfo 000 dispose -> " + result);

                // The request path is the same tag passed to ReqReturn.getParameter below, so only
                // responses to the order request are handled.
                switch (requestPath) {
                    case "生成支付订单":

                        Log.i("请求地址", requestPath + " " + channelcode + " " + result.toString());

                        // The JSON result is parsed into an OrderDataBean. Most pay activities
                        // receive only its orders-info part, while the SDK screens (Shafa, Wangsu,
                        // Fxtv, Konka, Lenovo) receive the whole bean.
                        OrderDataBean orderDataBean = DataFactory
                                .getInstanceByJson(result.toString(),
                                        OrderDataBean.class);
                        int paytype = orderDataBean.getPayway();
                        OrderDataBean.OrdersinfoBean orderInfo = orderDataBean.getOrdersinfo();
                        // For payway 0, the listed channels go to WldsPayActivity and all others
                        // go to the parent's pay view. For payway 1, the screen is chosen per
                        // channel. Any other payway starts nothing.
                        switch (paytype) {
                            case 0:
                                switch (channelcode){
                                    case "2626105001":
                                    case "2626106001":
                                    case "2626107001":
                                    case "2626108001":
                                    case "2626109001":
                                    case "2626110001":
                                    case "2626115001":
                                    case "2626116001":
                                    case "2626133001":
                                    case "2626135001":
                                    case "2626145001":
                                    case "wlds_tv":
                                        WldsPayActivity.startMe((Activity) mContext, orderInfo);
                                        break;
                                    default:
                                        // This path relies on setBuyVipView having been called,
                                        // since mBuyView is used here without a check.
                                        mBuyView.showPayView(mBuyInfo , orderDataBean);
                                        // Hands the clicked card to the parent, which stores it.
                                        mBuyView.setClickView(v);
                                        break;
                                }

                                break;
                            case 1:
                                // Payway 1 acts only when both the package and the parent view are
                                // set; a channel not listed below falls through with no screen
                                // started.
                                if (mBuyInfo != null) {

                                    if (null != mBuyView) {
                                        switch (channelcode) {
                                            case "DB_PPTV":
                                            case "DB_jmgo":
                                            case "dangbeitv":
                                            case "DB_mangguo":
                                            case "DB_baidu":
                                            case "DB_sony_pay":
                                            case "DB_yuntianshi_pay":
                                            case "DB_sanxing":
                                            case "dangbeitv_test":
                                            case "DB_znds_pay":
                                                // This group of channels gets the current channel
                                                // written into the order info before the pay screen
                                                // starts.
                                                orderInfo.setPchannel(channelcode);
                                                // Each startMe here casts mContext to Activity, so
                                                // this view must be hosted by an Activity context.
                                                MyDalsaRiaPayActivity.startMe((Activity) mContext , orderInfo);
                                                break;
                                            case "huanshitv":
                                            case "kc_huanshitv":
                                            case "SHARP":
                                                HuanShiPayActivity.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "new_DBAL_CIBN":
                                            case "2626107001":
                                            case "aliyunos_new":
                                            case "DBAL":
                                            case "new_DBAL":
                                                MyaLiYunosPayActivity2.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "sofa_tv":
                                            case "shafatv":
                                                ShafatvSDK.startMe((Activity)mContext , orderDataBean);
                                                break;
                                            case "wangsu_tv":
                                                WangsutvActivity.startMe((Activity)mContext , orderDataBean);
                                                break;
                                            case "2626106001":
                                            case "kukaitv":
                                                KuKaiPayActivity.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "2626114001":
                                            case "xiaomitv":
                                                XiaoMiPayActivity.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "2626108001":
                                            case "2626109001":
                                            case "2626110001":
                                            case "2626115001":
                                            case "2626133001":
                                            case "2626135001":
                                            case "2626145001":
                                            case "wlds_tv":
                                                WldsPayActivity.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "haixintv":
                                                HaiXinPayActivity.startMe((Activity)mContext , orderInfo);
                                                break;
                                            case "fxtv":
                                            case "fengx_tv":
                                                FxtvActivity.startMe((Activity)mContext , orderDataBean);
                                                break;
                                            case "konka":
                                                KonkaActivity.startMe((Activity)mContext , orderDataBean);
                                                break;
                                            case "lenovo_wh":
                                            case "lenovo_code":
                                                LenovoSDKActivity.startMe((Activity)mContext , orderDataBean);
                                                break;
                                        }

                                    }
                                }
                                break;
                        }
                        break;
                }
            }

            @Override
            public void fail(String requestPath, Object result, Object code) {
                // Failures are logged. Only a "404" result for the order request shows a toast
                // saying the remaining plus purchased package time may not exceed 13 months; other
                // failures are silent.
                LogUtil.e("requestIndentInfo 000 fail -> " + result + " " + code.toString());
                switch (requestPath) {
                    case "生成支付订单":
                        if (result.toString().equals("404")) {
                            ToastUtils.show("您剩余套餐时长加上购买的·套餐时长不能超过13个月");
                        }
                        break;
                }
            }
        };

        // Parameters are laid out as key, value, key, value for ArrayStringJSON. For example,
        // package id 12 gives ["packageid", "12", "umengchannel", current channel].
        String channels[] = new String[4];
        channels[0] = "packageid";
        channels[1] = "" + packageid;
        channels[2] = "umengchannel";
        channels[3] = MyUtil.getChannel();

        // Konka orders are created through the konka_generateorders endpoint, with the same
        // parameters and callback.
        if (channelcode.equals("konka")) {

            ReqReturn.getParameter("生成支付订单", "konka_generateorders", CommonInterface.ArrayStringJSON(channels), rcl, mContext);

            LogUtil.e("专门针对康佳");

        } else {
            LogUtil.e("普通");
            switch (channelcode) {
                // No order is generated from this view for this channel, so a click produces no
                // request and no pay screen.
                case "huawei_zhihp":
                    //华为渠道不在这里生成订单
                    break;
                default:
                    ReqReturn.getParameter("生成支付订单", "generateorders", CommonInterface.ArrayStringJSON(channels), rcl, mContext);
                    break;
            }
        }

    }
}
