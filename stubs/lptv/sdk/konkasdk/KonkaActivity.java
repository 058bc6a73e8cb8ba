// Stand-in for the Konka TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package lptv.sdk.konkasdk;

import android.app.Activity;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 康佳支付（channel konka）: the order screen of that platform's cashier, see ChannelPayActivity.
 */
public class KonkaActivity extends ChannelPayActivity {

    public static void startMe(Activity activity, OrderDataBean orderDataBean) {
        start(activity, orderDataBean, KonkaActivity.class);
    }

    @Override
    protected String platformName() {
        return "康佳";
    }
}
