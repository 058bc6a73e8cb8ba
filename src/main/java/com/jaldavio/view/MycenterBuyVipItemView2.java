/*
 * A focusable list item that shows one VIP package (name, sale price, day count) or an
 * activation-code entry, and turns a click into a server order request whose reply chooses a
 * payment screen. setData stores the package and fills the views. A click calls requestIndentInfo,
 * which posts the package id and channel and then branches in its callback, first on the payway in
 * the reply and then on the channel code cached in initView. Channels without a payment screen of
 * their own hand the order back to the parent MycenterBuyVipView given through setBuyVipView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.fouse.HomeItemContainerIndex;
import com.github.dalveto.utils.FontDisplayUtil;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.bean.OrderDataBean;
import lptv.bean.PackageInformationBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.http.httpInterface.ReqReturn;
import lptv.sdk.fxtvsdk.FxtvActivity;
import com.alvilor.sdk.jimi.JimiActivity;
import lptv.sdk.konkasdk.KonkaActivity;
import lptv.sdk.lenovosdk.LenovoSDKActivity;
import lptv.sdk.wangsutvsdk.WangsutvActivity;
import lptv.sdk.wldspaysdk.WldsPayActivity;
import com.jaldavio.activity.HaiXinPayActivity;
import com.jaldavio.activity.HiTVPayActivity;
import com.jaldavio.activity.KuKaiPayActivity;
import com.jaldavio.activity.MyDalsaRiaPayActivity;
import com.jaldavio.activity.MyaLiYunosPayActivity2;
import com.jaldavio.activity.MycenterJIHuoMaActivity;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

public class MycenterBuyVipItemView2 extends BaseLinearLayout implements View.OnClickListener {

    /**
     * mName holds the package name, mdatePrice the sale price, tv_date the day count and mDiscount
     * the original price, which setData fills but keeps hidden.
     */
    TextView mName, mDiscount, mdatePrice,tv_date;
    ImageView activation_code_imageview;
    LinearLayout activation_code_linearlayout,ly_buyvip_item_bg;
    RelativeLayout purchase_relativeLayout;

    /**
     * The package currently shown; setData may leave it null when the item only offers the
     * activation-code entry.
     */
    PackageInformationBean.PackagesBean.DataBean mBuyInfo;

    MycenterBuyVipView mBuyView;

    /**
     * Cached once in initView and compared against string cases both when sending the order
     * request and when handling its reply.
     */
    private String channelcode;

    // 是否显示 激活码
    boolean cod;

    /**
     * Kept for the dp-to-px conversions in the focus listener.
     */
    Context thiscontext;

    /**
     * Root container that receives both focus and clicks; onClick compares the clicked view
     * against it.
     */
    HomeItemContainerIndex
            layout_all_base;
    public View view;

    public MycenterBuyVipItemView2(Context context) {
        super(context);
        thiscontext=context;
    }

    public MycenterBuyVipItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        thiscontext=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_mycenter_buyvip_item;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Context context) {
        mName = (TextView) findViewById(R.id.tx_name);
        mdatePrice=(TextView)findViewById(R.id.tx_price);
        tv_date=(TextView)findViewById(R.id.tv_date);
        mDiscount = (TextView) findViewById(R.id.tx_discount);
        activation_code_imageview=(ImageView) findViewById(R.id.activation_code_imageview);
        layout_all_base=(HomeItemContainerIndex)findViewById(R.id.layout_all_base);
        purchase_relativeLayout=(RelativeLayout)findViewById(R.id.purchase_relativeLayout);
        activation_code_linearlayout=(LinearLayout)findViewById(R.id.activation_code_linearlayout);
        ly_buyvip_item_bg = (LinearLayout) findViewById(R.id.ly_buyvip_item_bg);

        // On focus the background layout gets 2dp padding on the left, top and right, with none at
        // the bottom, and losing focus resets all four sides to zero.
        layout_all_base.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ly_buyvip_item_bg.setPadding(FontDisplayUtil.dip2px(thiscontext, 2.0F),
                            FontDisplayUtil.dip2px(thiscontext, 2.0F),
                            FontDisplayUtil.dip2px(thiscontext, 2.0F), 0);
                } else {
                    ly_buyvip_item_bg.setPadding(0, 0, 0, 0);
                }
            }
        });

        // requestIndentInfo calls equals on this value and switches on it, so it has to be
        // non-null before any click reaches that method.
        channelcode = MyUtil.getChannel();

        layout_all_base.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if(v==layout_all_base) {
            // An activation-code item with no package opens the activation-code screen and returns
            // before the order request, which needs mBuyInfo's id.
            if(mBuyInfo==null&&cod){
                MycenterJIHuoMaActivity.startMe(mContext);
                return;
            }
            requestIndentInfo(mBuyInfo.getId(), v);
        }
    }

    /**
     * 请求生成支付订单
     * @param packageId
     */
    public void requestIndentInfo(int packageId, final View v){

        // Both callbacks are keyed by the request label passed to ReqReturn.getParameter, and only
        // the order label is handled.
        ReqInterface reqInterface = new ReqInterface() {
            @Override
            public void dispose(String type, Object conent, Object conent2) {

                switch (type) {
                    case "生成支付订单":
                        Log.i("requestIndentInfo", "dispose -> " + conent);
                        // 订单信息
                        OrderDataBean indentDataBean =
                                DataFactory.getInstanceByJson(conent.toString(),
                                        OrderDataBean.class);
                        // When the reply cannot be turned into an OrderDataBean, the user gets a
                        // toast and no payment screen opens.
                        if (indentDataBean == null) {
                            ToastUtils.show("生成支付订单信息异常");
                            return;
                        }
                        // Payway 1 routes by channel to a payment screen. Payway 0 routes a fixed
                        // set of channels to one payment activity and all others back to the
                        // parent view. Any other value does nothing.
                        int Payway = indentDataBean.getPayway();
                        OrderDataBean.OrdersinfoBean bean = indentDataBean.getOrdersinfo();
                        Log.i("requestIndentInfo", "dispose -> Payway:" + Payway + " channelcode:" + channelcode);

                        switch (Payway){
                            case 1:
                                // Stops here if setData or setBuyVipView has not supplied its
                                // object yet.
                                if(mBuyInfo==null||mBuyView==null)
                                    return;
                                // Every branch that casts mContext to Activity needs the item to
                                // sit inside an Activity. Branches down to the xiaomitv case pass
                                // only the orders info, and the ones after it pass the whole
                                // OrderDataBean. A channel matching no case starts nothing.
                                switch (channelcode) {
                                    // 当贝设备
                                    case "dangbeitv":
                                    case "DB_jmgo":
                                    case "DB_mangguo":
                                    case "DB_baidu":
                                    case "DB_honor":
                                    case "DB_touch":
                                    case "DB_sx":
                                    case "DB_znds_pay":
                                    case "DB_sony_pay":
                                    case "DB_yuntianshi_pay":
                                    case "DB_PPTV":
                                       // Only the Dalsaria group writes the channel code into the
                                       // order info before passing it on.
                                       bean.setPchannel(channelcode);
                                        MyDalsaRiaPayActivity.startMe((Activity)mContext, bean);
                                        break;
                                    // 换视电视
                                    case "huanshitv":
                                    case "SHARP":
                                    case "damaihezi":
                                        // These channels get a dialog over the current context
                                        // instead of a new activity.
                                        MyUtil.showHuanshiPayDialogView(mContext, bean);
                                        break;
                                    // 当贝阿里云
                                    case "aliyunos_new":
                                    case "DBAL":
                                    case "new_DBAL":
                                    case "new_DBAL_CIBN":
                                    case "2626107001":
                                        MyaLiYunosPayActivity2.startMe((Activity) mContext, bean);
                                        break;
                                    // Some numeric codes here also appear in the payway 0 list, so
                                    // the same channel can reach different screens depending on
                                    // the payway in the reply.
                                    case "hisense_new":
                                    case "2626101001":
                                        HiTVPayActivity.startMe(mContext, bean);
                                        break;
                                    // 海信
                                    case "haixintv":
                                        HaiXinPayActivity.startMe((Activity) mContext, bean);
                                        break;
                                    case "2626106001":
                                    case "kukaitv":
                                        KuKaiPayActivity.startMe((Activity) mContext, bean);
                                        break;
                                    case "2626108001":
                                    case "2626109001":
                                    case "2626110001":
                                    case "2626115001":
                                    case "2626133001":
                                    case "2626135001":
                                    case "2626140001":
                                    case "2626145001":
                                    case "2626164001":
                                    case "2626165001":
                                    case "wlds_tv":
                                        WldsPayActivity.startMe((Activity) mContext, bean);
                                        break;
                                    case "xiaomitv":
                                        MyUtil.showXiaomiPayDialogView(mContext, bean);
                                        break;
                                    case "2626141001":
                                    case "fxtv":
                                    case "fengx_tv":
                                        FxtvActivity.startMe((Activity) mContext, indentDataBean);
                                        break;
                                    case "jimi":
                                        JimiActivity.startMe(mContext, indentDataBean);
                                        break;
                                    case "konka":
                                        KonkaActivity.startMe((Activity) mContext, indentDataBean);
                                        break;
                                    case "wangsu_tv":
                                        WangsutvActivity.startMe((Activity) mContext, indentDataBean);
                                        break;
                                    case "lenovo_wh":
                                   case "lenovo_code":
                                        LenovoSDKActivity.startMe((Activity) mContext, indentDataBean);
                                        break;
                                }
                                break;
                            // For channel "2626116001", for example, payway 0 opens
                            // WldsPayActivity, while payway 1 matches no case above and opens
                            // nothing.
                            case 0:
                                switch (channelcode) {
                                    case "2626101001":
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
                                    case "2626140001":
                                    case "2626141001":
                                    case "2626145001":
                                    case "2626164001":
                                    case "2626165001":
                                    case "hisense_new":
                                    case "wlds_tv":
                                        WldsPayActivity.startMe((Activity) mContext, bean);
                                        break;
                                    // The parent view shows its own payment view for this package
                                    // and order, and it is given the clicked item view.
                                    default:
                                        mBuyView.showPayView(mBuyInfo, indentDataBean);
                                        mBuyView.setClickView(v);
                                        break;
                                }
                                break;
                        }

                        break;
                }
            }

            @Override
            public void fail(String type, Object conent, Object conent2) {
                // Only codes "404" and "1002" produce a message. For "1002" the text comes from
                // the second reply object. Other failures pass silently.
                switch (type) {
                    case "生成支付订单":
                        if (conent.toString().equals("404")) {
                            ToastUtils.show("您剩余套餐时长加上购买的·套餐时长不能超过13个月");
                        }
                        if (conent.toString().equals("1002")) {
                            ToastUtils.show("" + conent2.toString());
                        }
                        break;
                }
            }
        };

        // Keys and values alternate. Package 12 on channel c gives ["packageid", "12",
        // "umengchannel", c], which CommonInterface.ArrayStringJSON turns into the request body.
        // The channel is read again from MyUtil here and not taken from the cached field.
        String parma[] = new String[4];
        parma[0] = "packageid";
        parma[1] = packageId+"";
        parma[2] = "umengchannel";
        parma[3] = MyUtil.getChannel();
        // 看是否需要区分 特殊渠道
        if (channelcode.equals("konka")) {
            ReqReturn.getParameter("生成支付订单", "konka_generateorders", CommonInterface.ArrayStringJSON(parma), reqInterface, mContext);
            LogUtil.e("专门针对康佳");
        }else{
            LogUtil.e("普通");
            // For "huawei_zhihp" no request is sent, so neither callback ever runs for a click.
            switch (channelcode) {
                case "huawei_zhihp":
                    break;
                default:
                    // 请求订单号
                    ReqReturn.getParameter("生成支付订单", "generateorders", CommonInterface.ArrayStringJSON(parma), reqInterface, mContext);
                    break;
            }

        }
    }

    /**
     * The parent is read by the payway 1 guard and by the payway 0 default branch.
     */
    public void setBuyVipView(MycenterBuyVipView mBuyView){
        this.mBuyView = mBuyView;
    }


    /**
     * 设置数据
     * @param buyInfo
     */
    public void setData(PackageInformationBean.PackagesBean.DataBean buyInfo,boolean isActivationCode2) {

        // The flag is stored and visibility switched before the null check, so an activation-code
        // item with no package still shows its activation layout.
        this.cod = isActivationCode2;

        this.mBuyInfo = buyInfo;


        if(isActivationCode2) {
            purchase_relativeLayout.setVisibility(View.GONE);
            activation_code_linearlayout.setVisibility(View.VISIBLE);
        }else{
            purchase_relativeLayout.setVisibility(View.VISIBLE);
            activation_code_linearlayout.setVisibility(View.GONE);

        }
        // 没数据
        if (buyInfo == null)
            return;

        // The text views are filled only when a package is present. Passing null leaves whatever
        // text an earlier call set.
        mName.setText(buyInfo.getName());
        // Prices are in hundredths. The struck price falls back to the sale price unless
        // original_price is positive. With price 1990 and original_price 2990, the sale text is
        // formatted from 19.9 and the struck text from 29.9 with a "¥" prefix.
        int prices=buyInfo.getPrice();
        int ds = prices;
        if(buyInfo.getOriginal_price()>0){
            ds=buyInfo.getOriginal_price();
        }
        tv_date.setText("("+buyInfo.getDays()+"天)");
        mdatePrice.setText("" +
                NumberUtils.formatDouble2Scale("" + (float) buyInfo.getPrice() / 100));
        mDiscount.setText("¥" +
                 NumberUtils.formatDouble2Scale("" + (float) ds / 100));
        mDiscount.getPaint().setColor(getResources().getColor(R.color.white));
        // OR-ing with the current flags adds strike-through while keeping any paint flags already
        // set.
        mDiscount.getPaint().setFlags(mDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mDiscount.getPaint().setAntiAlias(true);//抗锯齿
        // The original-price view ends hidden whatever values were set above.
        mDiscount.setVisibility(View.GONE);


    }
}
