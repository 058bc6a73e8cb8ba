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
