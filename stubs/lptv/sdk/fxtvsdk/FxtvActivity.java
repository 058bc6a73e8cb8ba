// Stand-in for the Funshion TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package lptv.sdk.fxtvsdk;

import android.app.Activity;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 风行支付（channel fxtv/fengx_tv）: the order screen of that platform's cashier, see ChannelPayActivity.
 */
public class FxtvActivity extends ChannelPayActivity {

    public static void startMe(Activity activity, OrderDataBean orderDataBean) {
        start(activity, orderDataBean, FxtvActivity.class);
    }

    @Override
    protected String platformName() {
        return "风行";
    }
}
