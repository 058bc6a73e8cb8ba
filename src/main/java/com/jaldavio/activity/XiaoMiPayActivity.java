/*
 * Builds an OrderInfoParam from an order and hands it, together with the order, to
 * MycenterBuyVipActivity.showDialog. The activity itself only supplies a layout, so startMe is the
 * working path. startMe keeps the order in the static Date field, fills fixed region, platform and
 * billing fields, then adds the order code, price and description.
 */
package com.jaldavio.activity;

import android.app.Activity;
import android.os.Bundle;

import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.jaldavio.EventBus.EventPaySuccess;
import com.pc.chbase.utils.AndroidUtils;
import com.utils.OtherUtil;
import com.xiaomi.mitv.entity.OrderInfoParam;

import lptv.bean.DialogBean;
import lptv.bean.OrderDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XiaoMiPayActivity extends IdleBaseActivity {


	/**
	 * Static so the order outlives the startMe call; each non-null call overwrites it.
	 */
	static OrderDataBean.OrdersinfoBean Date;

	public static void startMe(Activity activity, OrderDataBean.OrdersinfoBean orderDataBean) {
		// A null order returns early, leaving Date and any dialog untouched.
		if (orderDataBean == null) {
			return;
		}

		Date = orderDataBean;

		OrderInfoParam param = new OrderInfoParam();
		param.setCountry("CN");
		// The device id comes from LoginControl, and the SDK version is the app version code
		// written as a string.
		param.setDeviceID(LoginControl.getInstance().getUidDate());
		param.setLanguage("zh");
		param.setPlatform("12001");
		param.setSdk_version(AndroidUtils.getAppVersionCode() + "");
		param.setCodever("3");


		// 必填项
		//business 设置为 116
		param.setBiz(116);
		// 必填，计费来源
		param.setBizChannel("MI_TV");
		param.setMac(OtherUtil.GetWifimac());
		// 小米分配的appId
		param.setAppId(0L);
		// 必填，订单号
		param.setCustomerOrderId(Date.getOrderscode());


		// 必填，商品金额
		param.setTrxAmount((long) Date.getOrdersprice());
		// 必填，订单描述
		param.setOrderDesc(Date.getOrdersdesc());
		// 可选，拓展信息
		param.setRid("1");

		// showDialog receives both the built param and the same order object stored in Date.
		MycenterBuyVipActivity.showDialog(activity, param, orderDataBean);
	}


	@Override
	protected int provideLayoutResId() {
		return R.layout.huanshi_pay_activity;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	@Subscribe
	public void onEvent(EventPaySuccess msg) {
	}

	@Subscribe
	public void onEvent(DialogBean dialogBean) {
	}

}
