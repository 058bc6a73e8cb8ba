// Stand-in for the Aliyun OS TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package com.jaldavio.activity;

import android.app.Activity;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 阿里云支付：该平台收银台的订单界面，见 lptv.sdk.ChannelPayActivity。
 */
public class MyaLiYunosPayActivity2 extends ChannelPayActivity {

    public static void startMe(Activity activity, OrderDataBean.OrdersinfoBean ordersinfo) {
        start(activity, PlatformPay.order(ordersinfo), MyaLiYunosPayActivity2.class);
    }

    @Override
    protected String platformName() {
        return "阿里云";
    }
}
