/*
 * Pull-to-refresh demo fragment. Pulling the classic frame starts a refresh that ends by itself
 * 3000 ms later, with no data loaded.
 */
package com.pc.parentcalendar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.fragment.BaseFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *  测试代码
 */
public class PtrFreshFrame extends BaseFragment {

    PtrClassicFrameLayout ptrFrameLayout;

    @Override
    protected int provideLayoutResId() {
        return R.layout.ptr_fresh_frame;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initView(View view) {
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.store_house_ptr_frame);
        // Sets the key the frame uses to keep its last update time.
        ptrFrameLayout.setLastUpdateTimeKey("aaaa");
    }

    @Override
    protected void initListener() {
        // Relies on initView having already assigned ptrFrameLayout. PtrDefaultHandler decides
        // when pulling may start, and only the start of the refresh is overridden here.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A new Handler on the calling thread delays refreshComplete, which ends the
                // refresh so the frame can be pulled again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.refreshComplete();
                    }
                }, 3000);

            }
        });

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }
}
