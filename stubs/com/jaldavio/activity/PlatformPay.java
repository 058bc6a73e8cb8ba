// Part of the stand-in for the TV platforms' cashiers (see lptv.sdk.ChannelPayActivity): wraps the
// order info those platforms are handed back into a whole order.
package com.jaldavio.activity;

import lptv.bean.OrderDataBean;

/**
 * 欢视、当贝、阿里云、酷开、海信、HiTV 的收银台拿到的只是订单信息；
 * 收银台界面 lptv.sdk.ChannelPayActivity 需要整个订单，这里把订单信息包回去。
 */
final class PlatformPay {

    private PlatformPay() {
    }

    static OrderDataBean order(OrderDataBean.OrdersinfoBean ordersinfo) {
        if (ordersinfo == null) {
            return null;
        }
        OrderDataBean order = new OrderDataBean();
        order.setOrdersinfo(ordersinfo);
        return order;
    }
}
