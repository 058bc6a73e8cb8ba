// Stand-in for the Lenovo TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package lptv.sdk.lenovosdk;

import android.app.Activity;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 联想支付（channel lenovo_wh/lenovo_code）: the order screen of that platform's cashier, see ChannelPayActivity.
 */
public class LenovoSDKActivity extends ChannelPayActivity {

    public static void startMe(Activity activity, OrderDataBean orderDataBean) {
        start(activity, orderDataBean, LenovoSDKActivity.class);
    }

    @Override
    protected String platformName() {
        return "联想";
    }
}
