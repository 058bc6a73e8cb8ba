/*
 * Inflates the stop_server_dialog layout and nothing more. Its setup hooks are empty, so all
 * content comes from the layout and the view holds no state or listeners.
 */
package com.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class StopServerView extends BaseLinearLayout {
    public StopServerView(Context context) {
        super(context);
    }

    public StopServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stop_server_dialog;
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
