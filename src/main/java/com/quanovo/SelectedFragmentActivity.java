/*
 * Shows a SelectedFragment in a container with a close button, and finishes on back or on a click
 * of that button. Before normal dispatch, each key event's code is stored in the static
 * NavigationBarView.sKeyCode field, so other code reading that shared field sees the latest key.
 * The activity registers with ActivityManagerApplication in initView and deregisters in onDestroy.
 */
package com.quanovo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.quarevex.SelectedFragment;
import com.pc.chui.widget.navigationBar.NavigationBarView;
import com.utils.languageUtil;

public class SelectedFragmentActivity extends IdleBaseActivity implements View.OnClickListener{
    
	public Fragment mCurFragment;

	public static void startMe(Context context) {
		Intent intent = new Intent(context, SelectedFragmentActivity.class);
		// When called from an instance of this activity, this starts nothing. Otherwise it always
		// adds FLAG_ACTIVITY_NEW_TASK, even when the caller is another activity.
		if (!(context instanceof SelectedFragmentActivity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.select_fragment_activity_layout;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ActivityManagerApplication.addDestoryActivity(this);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		mCurFragment = new SelectedFragment();
		ft.add(R.id.layout_all_contain, mCurFragment);
		ft.commitAllowingStateLoss();
		ImageView close = (ImageView)findViewById(R.id.btn_close);
		// The close button is made visible only when languageUtil.Is_Taiwan returns true, but its
		// click listener is set in every case.
		if(languageUtil.Is_Taiwan(mContext)){
			close.setVisibility(View.VISIBLE);
		}
		close.setOnClickListener(this);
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
		ActivityManagerApplication.DestoryActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Home calls exit(true) but does not return, so the event still goes on to the back check
		 // and then to the superclass.
		 if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
	            exit(true);
		 }
	     if (event.getAction() == KeyEvent.ACTION_DOWN &&
	                keyCode == KeyEvent.KEYCODE_BACK) {

	            finish();
	            return true;
	        }
		 return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		NavigationBarView.sKeyCode = event.getKeyCode();
		
		return super.dispatchKeyEvent(event);
	}
	
	Runnable run2 = new Runnable() {
		
		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				getWindow().getDecorView().findFocus();
			}
	
		}
	};

	@Override
	public void onClick(View view) {
		finish();
	}
}
