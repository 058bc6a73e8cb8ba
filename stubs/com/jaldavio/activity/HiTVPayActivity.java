// Stand-in for the HiTV TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package com.jaldavio.activity;

import android.app.Activity;
import android.content.Context;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * HiTV支付：该平台收银台的订单界面，见 lptv.sdk.ChannelPayActivity。
 */
public class HiTVPayActivity extends ChannelPayActivity {

    public static void startMe(Context context, OrderDataBean.OrdersinfoBean ordersinfo) {
        start(context instanceof Activity ? (Activity) context : null, PlatformPay.order(ordersinfo), HiTVPayActivity.class);
    }

    @Override
    protected String platformName() {
        return "HiTV";
    }
}
