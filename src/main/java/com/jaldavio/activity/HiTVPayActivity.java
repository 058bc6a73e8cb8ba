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
