/*
 * Empty controller container. It inflates R.layout.controler, leaves the view, listener, data and
 * click hooks empty, and passes every key event to the default dispatch unchanged.
 */
package com.SellaRia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class VideoController extends BaseLinearLayout implements
		View.OnClickListener {

	public VideoController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.controler;
	}

	@Override
	protected void initView(Context context) {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData(Context context) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {

	}

}
