/*
 * Hosts a single MusicMagazineFragment for a topic. The topic id and title come either from the
 * query parameters of a launching data URI or from intent extras, and are passed to the fragment
 * as arguments. Key presses go to the fragment first, and only keys it does not consume fall
 * through to the home and back handling here. The activity registers itself with
 * ActivityManagerApplication when its view is built and makes the matching DestoryActivity call
 * when destroyed.
 */
package com.quanovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.bralerix.MusicMagazineFragment;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.utils.languageUtil;

public class MusicMagazineActivity extends IdleBaseActivity implements View.OnClickListener{
	MusicMagazineFragment mCurFragment;

	public static void startMe(Context context, String title, String topicsId) {
		Intent intent = new Intent(context, MusicMagazineActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("topicsid", topicsId);
		// Starting an activity from a non-Activity context, such as an application or service
		// context, requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.music_layout;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ActivityManagerApplication.addDestoryActivity(this);
		ImageView close = (ImageView)findViewById(R.id.btn_close);
		if(languageUtil.Is_Taiwan(mContext)){
			close.setVisibility(View.VISIBLE);
		}
		close.setOnClickListener(this);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String topicsid;
		String title;
		Uri uri = getIntent().getData();
		// A data URI is never set by startMe, so its presence means another launch path. The ids
		// are then read from its query parameters, and the play type is restored from the stored
		// "playtype" preference, defaulting to 2.
		if (uri != null) {
			topicsid = uri.getQueryParameter("topicsid");
			title = uri.getQueryParameter("title");
			PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));
		} else {
			topicsid = getIntent().getStringExtra("topicsid");
			title = getIntent().getStringExtra("title");
		}
		mCurFragment = new MusicMagazineFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("topicsid", topicsid);
		mCurFragment.setArguments(bundle);
		ft.add(R.id.layout_all_contain, mCurFragment);
		// commitAllowingStateLoss lets the add proceed even if the activity state was already
		// saved.
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initListener() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mCurFragment != null
				&& mCurFragment.onKeyDown(keyCode, event)) {
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			exit(true);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManagerApplication.DestoryActivity(this);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
