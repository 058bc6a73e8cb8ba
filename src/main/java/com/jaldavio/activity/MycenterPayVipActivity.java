/*
 * Hosts a MycenterPayVipView that shows the payment for one package, built from a package bean and
 * an order passed as serializable intent extras. startMe packs both under BUY_INFO and PAY_INFO.
 * initData reads them back and converts the order into the PayQrcodeInfo form the view takes. A
 * pay-success event or a click on the close button finishes the screen.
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
import com.google.gson.Gson;
import com.model.OkhttpInfo.PayQrcodeInfo;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.view.MycenterPayVipView;
import com.utils.languageUtil;

import lptv.bean.OrderDataBean;
import lptv.bean.PackageInformationBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MycenterPayVipActivity extends IdleBaseActivity implements View.OnClickListener {

	public static final String BUY_INFO = "buy_info";
	public static final String PAY_INFO = "pay_info";

	MycenterPayVipView mPayView;

	private ImageView close;

	/**
	 * Returns without launching when dataBean is null. orderDataBean is stored as given, even when
	 * null. The new-task flag is added for non-Activity contexts.
	 */
	public static void startMe(Context context, PackageInformationBean.PackagesBean.DataBean dataBean, OrderDataBean orderDataBean) {
		if (dataBean == null) {
			return;
		}
		Intent intent = new Intent(context, MycenterPayVipActivity.class);
		intent.putExtra(BUY_INFO, dataBean);
		intent.putExtra(PAY_INFO, orderDataBean);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}


	@Override
	protected int provideLayoutResId() {
		return R.layout.mycenter_vippay_activity;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ActivityManagerApplication.addDestoryActivity(this);
		mPayView = (MycenterPayVipView) findViewById(R.id.layout_pay);
		close = (ImageView) findViewById(R.id.btn_close);
		// The close button is made visible only when Is_Taiwan is true; otherwise it keeps its
		// layout visibility, but its listener is attached either way.
		if (languageUtil.Is_Taiwan(mContext)) {
			close.setVisibility(View.VISIBLE);
		}

		close.setOnClickListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		PackageInformationBean.PackagesBean.DataBean buyinfo = (PackageInformationBean.PackagesBean.DataBean) getIntent().getSerializableExtra(BUY_INFO);
		// startMe stores the order as OrderDataBean; the pay view reads the same reply as PayQrcodeInfo.
		OrderDataBean order = (OrderDataBean) getIntent().getSerializableExtra(PAY_INFO);
		PayQrcodeInfo payinfo = new PayQrcodeInfo();
		// The Gson round trip copies the fields whose JSON names match PayQrcodeInfo.DataBean and
		// leaves the rest at their defaults. A null order serializes to "null", which gives null
		// data.
		payinfo.setData(new Gson().fromJson(new Gson().toJson(order), PayQrcodeInfo.DataBean.class));
		mPayView.setData(buyinfo, payinfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ActivityManagerApplication.DestoryActivity(this);
	}

	@Override
	@Subscribe
	public void onEvent(EventPaySuccess msg) {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
