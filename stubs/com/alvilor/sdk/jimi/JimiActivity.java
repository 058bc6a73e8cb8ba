// Stand-in for the Jimi TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package com.alvilor.sdk.jimi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 极米支付（channel jimi）: the order screen of the Jimi cashier, see ChannelPayActivity.
 */
public class JimiActivity extends ChannelPayActivity {

    /**
     * Started from a purchase card, whose context is the activity showing it; any other context
     * cannot start the screen and is only logged.
     */
    public static void startMe(Context context, OrderDataBean orderDataBean) {
        if (context instanceof Activity) {
            start((Activity) context, orderDataBean, JimiActivity.class);
        } else {
            Log.e("JimiActivity", "startMe needs an Activity context");
        }
    }

    @Override
    protected String platformName() {
        return "极米";
    }
}
