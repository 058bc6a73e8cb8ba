// Stand-in for the Wangsu TV cashier (that platform's pay SDK, not to be had), on
// lptv.sdk.ChannelPayActivity: it shows the order and always ends unpaid.
package lptv.sdk.wangsutvsdk;

import android.app.Activity;

import lptv.bean.OrderDataBean;
import lptv.sdk.ChannelPayActivity;

/**
 * 网宿支付（channel wangsu_tv）: the order screen of that platform's cashier, see ChannelPayActivity.
 */
public class WangsutvActivity extends ChannelPayActivity {

    public static void startMe(Activity activity, OrderDataBean orderDataBean) {
        start(activity, orderDataBean, WangsutvActivity.class);
    }

    @Override
    protected String platformName() {
        return "网宿";
    }
}
