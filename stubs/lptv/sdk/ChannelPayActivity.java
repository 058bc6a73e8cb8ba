// Stand-in for the TV platforms' own cashier screens (their pay SDKs, not to be had): shows the
// server's order and always ends unpaid; the platforms' screens below are built on it.
package lptv.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.google.gson.Gson;
import com.jaldavio.EventBus.EventPaySuccess;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chbase.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lptv.bean.OrderDataBean;

/**
 * Screen of a TV platform's own cashier (Funshion, Konka, Lenovo, Wangsu): shows the order made by
 * the server (goods, price, order number) and hands it to the platform's payment.
 * <p/>
 * The platforms' pay SDKs are not part of this build, so the hand-off always ends unpaid: the
 * screen says so and the membership stays as it is. VIP only ever starts from the server's
 * payment confirmation (EventPaySuccess), which also closes this screen.
 */
public abstract class ChannelPayActivity extends IdleBaseActivity implements View.OnClickListener {
    private static final String TAG = "ChannelPayActivity";
    protected static final String EXTRA_ORDER = "order";

    protected OrderDataBean mOrder;
    private TextView tvState;
    private View btnClose;

    /**
     * Opens the platform's pay screen for the order; a missing order (or order info) does nothing.
     */
    protected static void start(Activity activity, OrderDataBean order, Class<? extends ChannelPayActivity> screen) {
        if (activity == null || order == null || order.getOrdersinfo() == null) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        activity.startActivity(intent);
    }

    /**
     * The platform's name as shown to the user, e.g. "康佳".
     */
    protected abstract String platformName();

    @Override
    protected int provideLayoutResId() {
        return R.layout.channel_pay_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        TextView tvPlatform = (TextView) findViewById(R.id.tv_pay_platform);
        TextView tvProduct = (TextView) findViewById(R.id.tv_pay_product);
        TextView tvPrice = (TextView) findViewById(R.id.tv_pay_price);
        TextView tvOrder = (TextView) findViewById(R.id.tv_pay_order);
        tvState = (TextView) findViewById(R.id.tv_pay_state);
        btnClose = findViewById(R.id.btn_pay_close);

        String json = getIntent().getStringExtra(EXTRA_ORDER);
        try {
            mOrder = json == null ? null : new Gson().fromJson(json, OrderDataBean.class);
        } catch (Exception e) {
            Log.e(TAG, "bad order " + json);
        }
        if (mOrder == null || mOrder.getOrdersinfo() == null) {
            finish();
            return;
        }
        OrderDataBean.OrdersinfoBean info = mOrder.getOrdersinfo();
        tvPlatform.setText(platformName() + "支付");
        tvProduct.setText(info.getProductname());
        // Prices are in cents: 1990 shows as "¥19.90元".
        tvPrice.setText("¥" + NumberUtils.formatDouble2Scale("" + info.getOrdersprice() / 100.0f) + "元");
        tvOrder.setText(info.getOrderscode());
        btnClose.requestFocus();
    }

    @Override
    protected void initListener() {
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mOrder != null) {
            requestPay(mOrder);
        }
    }

    /**
     * Hands the order to the platform cashier. Its SDK is absent here, so the answer is unpaid.
     */
    protected void requestPay(OrderDataBean order) {
        Log.i(TAG, platformName() + " 收银台不可用, 订单 " + order.getOrdersinfo().getOrderscode());
        onPayFinished(false);
    }

    /**
     * The cashier's answer. Unpaid leaves the membership alone and tells the user.
     */
    protected void onPayFinished(boolean paid) {
        if (paid) {
            // Only the server's EventPaySuccess grants VIP; wait for it.
            tvState.setText("支付处理中，请稍候");
            return;
        }
        tvState.setText("当前设备不支持" + platformName() + "支付，支付未成功");
        ToastUtils.show("支付未成功");
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            finish();
        }
    }

    /**
     * The server confirmed a payment: this order screen is done.
     */
    @Subscribe
    public void onPaySuccess(EventPaySuccess eventPaySuccess) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
