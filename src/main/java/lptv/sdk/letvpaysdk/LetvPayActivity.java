/*
 * Starts a Letv QR-code payment for an order and closes on payment or dialog events. startMe
 * stores the order, fills the transfer parameters from it and asks the Letv SDK for a QR code. On
 * success the code's URL goes to MycenterBuyVipActivity's dialog on the calling activity; on
 * failure the SDK message is shown as a toast. startMe does not open this activity.
 */
package lptv.sdk.letvpaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.activity.IdleBaseActivity;
import com.letv.tvos.intermodal.LeIntermodalSdk;
import com.letv.tvos.intermodal.model.CommonTransferParam;
import com.letv.tvos.intermodal.network.ResponseCallbackAdapter;
import com.letv.tvos.intermodal.network.model.ResponseSuccess;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.pc.chbase.utils.ToastUtils;
import com.pc.parentcalendar.PcApplication;
import com.utils.OtherUtil;

import lptv.bean.DialogBean;
import lptv.bean.OrderDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LetvPayActivity extends IdleBaseActivity {

    static OrderDataBean.OrdersinfoBean currentOrder;

    /**
     * A null order returns at once with nothing stored or requested.
     */
    public static void startMe(final Activity activity, final OrderDataBean.OrdersinfoBean buyInfo) {
        if (buyInfo == null)
            return;
        // Kept in a static field, so a later call replaces the order from an earlier one.
        currentOrder = buyInfo;
        CommonTransferParam transferParam = new CommonTransferParam();
        transferParam.setPkg(OtherUtil.getAppProcessName(PcApplication.getAppContext())); // 设置当前app包名
        // Each value is turned into a String by appending "", so a null object field is sent as
        // the text "null".
        transferParam.setGoodsId(currentOrder.getPackageid() + ""); // 设置商品id
        transferParam.setGoodsName(currentOrder.getProductname() + ""); // 设置商品名称
        transferParam.setGoodsPrice(currentOrder.getOrdersprice() + ""); // 设置商品价格
        transferParam.setOrderNum(currentOrder.getOrderscode() + ""); // 设置订单号

        LeIntermodalSdk.payQRCode(transferParam, new ResponseCallbackAdapter() {
            @Override
            public void onSuccess(ResponseSuccess resp) {
                Log.i("LeIntermodalSdk", "onSuccess -> " + resp.getQrCodeUrl());
                MycenterBuyVipActivity.newTVshowDialog(activity, resp.getQrCodeUrl(), buyInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("LeIntermodalSdk", "onFailure -> " + msg);
                ToastUtils.showLONG(msg);
            }

        });
    }

    @Override
    protected int provideLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @Subscribe
    public void onEvent(EventPaySuccess eventPaySuccess) {
        // A successful payment closes this screen.
        finish();
    }

    @Subscribe
    public void onEvent(DialogBean dialogBean) {
        // Any DialogBean event also closes the screen, whatever its contents.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown so the finished activity no longer receives payment or
        // dialog events.
        EventBus.getDefault().unregister(this);
    }

}
