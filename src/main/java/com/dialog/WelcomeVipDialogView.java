/*
 * Inflates the welcome_vip_view layout for a VIP welcome panel. The setup hooks are empty, so
 * every element of the panel comes from that layout and the view keeps no state.
 */
package com.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class WelcomeVipDialogView extends BaseLinearLayout {

    public WelcomeVipDialogView(Context context) {
        super(context);
    }

    public WelcomeVipDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.welcome_vip_view;
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }
}
