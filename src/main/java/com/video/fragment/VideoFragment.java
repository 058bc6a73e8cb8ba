/*
 * Hosts a VideoMainView and passes focus and key handling on to it. A type-keyed map of pages lets
 * changeShowView show one page at a time. Initial focus is requested during data init, and key
 * presses go to the main view before the base fragment sees them.
 */
package com.video.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.fragment.BaseFragment;
import com.video.view.VideoMainView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VideoFragment extends BaseFragment {
	public VideoMainView mMainView;
	
	// 按类型存放的页面
	HashMap<Integer, View> mViewList = new HashMap<Integer, View>();
	public int mCurTyep;
	
	@Override
	protected int provideLayoutResId() {
		return R.layout.fragment_video;
	}

	@Override
	protected void initView(View parentView) {
		mMainView = (VideoMainView) findViewById(R.id.layout_main_view);
		
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void onCreateView(View view) {
	}

	/**
	 * The null check covers calls made before initView has looked up the main view.
	 */
	public void requestCurFocus() {
		if (mMainView != null) {
			mMainView.requestCurFocus();
		}
	}
	
	@Override
	protected void initData(View parentView, Bundle bundle) {
		requestCurFocus();
	}
	
	// 只显示对应类型的页面
	public void changeShowView(int type) {
		mCurTyep = type;
		Set<Map.Entry<Integer, View>> entries = mViewList.entrySet();
		for (Map.Entry<Integer, View> entry : entries) {
			Integer entryType = entry.getKey();
			View view = entry.getValue();
			
			if (type == entryType) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// canBack2 gets the first claim on every key, and Back is only handled if it declines.
		if (this.mMainView.canBack2(keyCode, event)) {
			return true;
		}
		
		// Action 0 is KeyEvent.ACTION_DOWN, so Back is decided once per press and the main view's
		// answer is returned as is.
		if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK) 
        {
            return this.mMainView.canBack();
        }
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
