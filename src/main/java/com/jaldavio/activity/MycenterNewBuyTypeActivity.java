/*
 * Lets the user choose between two payment routes for VIP; each of the two tiles opens
 * MycenterNewOwnBuyActivity, passing false or true as its flag. Both tiles reuse one layout, and
 * initView sets each tile's inner image to tell them apart. The screen registers with EventBus and
 * closes on payment success, logout or the close-video event.
 */
package com.jaldavio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 开通VIP 二维码页 显示支付方式
 */
public class MycenterNewBuyTypeActivity extends IdleBaseActivity implements View.OnClickListener {
    View view1_sort;
    View view2_sort;
    public static void startMe(Context context) {
        Intent i = new Intent(context, MycenterNewBuyTypeActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.mycenter_vipbuytype_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both tiles contain a child with id img, so each lookup is scoped to its own tile rather
        // than to the whole activity.
        view1_sort = findViewById(R.id.view1_sort);
        ImageView img = (ImageView) view1_sort.findViewById(R.id.img);
        img.setImageResource(R.drawable.dalu_pay);
        view1_sort.setOnClickListener(this);
        view2_sort = findViewById(R.id.view2_sort);
        ImageView img2 = (ImageView) view2_sort.findViewById(R.id.img);
        img2.setImageResource(R.drawable.haiwai_pay);
        view2_sort.setOnClickListener(this);
        // Paired with DestoryActivity and unregister in onDestroy.
        ActivityManagerApplication.addDestoryActivity(this);
        EventBus.getDefault().register(this);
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
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }

    @Subscribe
    public void onEvent(EventPaySuccess event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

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
    public void onEvent(EventCloseVideoFragment event) {
        finish();
    }

    ImageView img_left;
    ImageView img_right;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag is false for the mainland tile and true for the overseas tile, matching the
            // comment on each case.
            case R.id.view1_sort:
                //大陆支付-----------------------------------------
                MycenterNewOwnBuyActivity.startMe(mContext, false);
                break;
            case R.id.view2_sort:
                //海外支付-----------------------------------------
                MycenterNewOwnBuyActivity.startMe(mContext, true);
                break;
        }

    }
}
