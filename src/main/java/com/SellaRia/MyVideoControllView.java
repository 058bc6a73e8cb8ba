/*
 * Provides a playback control layout whose resource depends on the app channel, with empty setup
 * and click hooks. The back key is taken out of normal dispatch and handed to whatever key
 * listener was last set.
 */
package com.SellaRia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

public class MyVideoControllView extends BaseLinearLayout implements View.OnClickListener {
    private View.OnKeyListener mOnkeyLister;

    public MyVideoControllView(Context context) {
        super(context);
    }

    public MyVideoControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        // The "baiyunlu" channel gets its own control layout; every other channel uses the default
        // one.
        return MyUtil.getChannel().equals("baiyunlu")?R.layout.baiyunlu_controler:R.layout.controler;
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

    @Override
    public void onClick(View v) {
    }

    //添加OnKeyListener
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // The listener is kept in a field so dispatchKeyEvent can call it directly for the back
        // key, and it is also passed to the view as usual.
        this.mOnkeyLister = l;
        super.setOnKeyListener(l);
    }

    @Override
    //分发按键事件,返回键交给mOnkeyLister处理
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 获取事件key，并进行判断
        int keyCode = event.getKeyCode();
        // The back key is always consumed whatever the listener returns, so it never reaches the
        // parent; setOnKeyListener must have been called before a back key arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mOnkeyLister.onKey(this, keyCode, event);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }


}
