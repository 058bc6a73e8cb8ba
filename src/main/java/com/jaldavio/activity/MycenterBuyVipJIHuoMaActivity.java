/*
 * Shows the activation-code screen for buying VIP. Its one clickable text opens
 * MycenterJIHuoMaActivity, and the screen closes itself on logout or a successful payment, both
 * delivered over EventBus after initView registers it.
 */
package com.jaldavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 激活码 开通VIP
 */
public class MycenterBuyVipJIHuoMaActivity extends IdleBaseActivity {
    TextView tv_tv_jihuoma;
    Context context;
    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android requires it
     * to start an activity from outside a task.
     */
    public static void startMe(Context context) {
        Intent i = new Intent(context, MycenterBuyVipJIHuoMaActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.mycenter_vipbuyjihuoma_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        EventBus.getDefault().register(this);
        // Kept in a field so the anonymous click listener can pass this activity as the launch
        // context.
        context = this;
        tv_tv_jihuoma = (TextView) findViewById(R.id.tv_tv_jihuoma);
        tv_tv_jihuoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MycenterJIHuoMaActivity.startMe(context);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes both registrations from initView, so neither the bus nor the application list
        // keeps this instance.
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }





    @Subscribe
    public void onEvent(EventLoginOut event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Subscribe
    public void onEvent(EventPaySuccess event) {
        try {
            // Any payment-success event closes this screen too, whichever screen completed the
            // payment.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
