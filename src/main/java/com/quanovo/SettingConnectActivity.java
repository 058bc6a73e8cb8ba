/*
 * Shows the setting_connect_layout screen and adds no behavior beyond registering with
 * ActivityManagerApplication on view setup and deregistering on destroy. startMe adds
 * FLAG_ACTIVITY_NEW_TASK only when the calling context is not an Activity.
 */
package com.quanovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;

public class SettingConnectActivity extends IdleBaseActivity {

	public static void startMe(Context context) {
		Intent intent = new Intent(context, SettingConnectActivity.class);
		if (!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.setting_connect_layout;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// This pairs with the DestoryActivity call in onDestroy.
		ActivityManagerApplication.addDestoryActivity(this);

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
}
