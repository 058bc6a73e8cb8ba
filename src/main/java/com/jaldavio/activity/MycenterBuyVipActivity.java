/*
 * Shows the VIP purchase screen and coordinates the payment dialogs around it. startMe first asks
 * the package endpoint whether the user is a member and stores the answer in BaseConfig.isvip.
 * Only for a non-member (0) does it request the device pay type and post VideoBooleanBean(true);
 * startMeAtOnce does the same without the check. showDialog and newTVshowDialog pass an order and
 * a URL through a Message to the static handler, which builds one CustomDialog around an
 * ImageVipView. EventPaySuccess closes those dialogs, notifies the channel SDK where needed and
 * finishes the activity, while onPause and onResume report foreground state to BackstageUtil so
 * song playback can pause and resume.
 */
package com.jaldavio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.github.dalveto.utils.BackstageUtil;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.ImageVipView;
import com.jaldavio.view.MycenterBuyVipView;
import com.pc.chbase.BaseConfig;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;
import com.xiaomi.mitv.client.MitvClient;
import com.xiaomi.mitv.entity.OrderInfoParam;

import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.bean.DialogBean;
import lptv.bean.OrderDataBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.VideoBooleanBean;
import lptv.bean.XiaomiBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.ThirdPartySDK;
import lptv.sdk.wldspaysdk.WldsPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 开通VIP 二维码页 默认支付 方式
 */
public class MycenterBuyVipActivity extends IdleBaseActivity {
    /**
     * Read once in initView; onEvent(EventPaySuccess) and onActivityResult both switch on it to
     * choose channel-specific handling, and codes with no matching case get none.
     */
    private String channelcode;
    MycenterBuyVipView mBuyView;
    /**
     * Static and public, so it is not tied to any one instance; onEvent(EventPaySuccess) dismisses
     * and nulls it only for the "xiaomitv" and "2626114001" channel codes.
     */
    public static Dialog dia;
    public static void startMe(Context context) {
        // Parameters go as alternating key/value strings in one flat array: appversion, page 1,
        // the channel code and version_new. The callback below decides whether the purchase flow
        // continues.
        CommonInterface.GETPACKAGES(new String[]{"appversion", OtherUtil.getversionName(), "page", 1 + "", "code", MyUtil.getChannel(), "version_new", OtherUtil.getversionName1()}, new ReqInterface() {

            @Override
            public void dispose(String requestID, Object res, Object outObj) {
                try {
                    LogUtil.i("验证用户是否是会员 dispose -> " + com.alibaba.fastjson.JSONObject.toJSONString(res));
                    // A null bean means the check does nothing. Any exception, such as from the
                    // nested getUser call, lands in the catch below and is only logged.
                    PackageInformationBean packageInformationBean = DataFactory.getInstanceByJson(res.toString(), PackageInformationBean.class);
                    if (packageInformationBean != null) {
                        // Stored in the shared BaseConfig.isvip. Only 0 (non-member) continues to
                        // the pay-type request and the VideoBooleanBean(true) post, so for a
                        // member the call has no visible effect.
                        BaseConfig.isvip = packageInformationBean.getUser().getIsvip();
                        if (BaseConfig.isvip == 0) {
                            checkPayType(context);
                            EventBus.getDefault().post(new VideoBooleanBean(true));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i("验证用户是否是会员 -> " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String requestID, Object res, Object outObj) {
                // A failed request is only logged: no pay flow starts and BaseConfig.isvip keeps
                // its previous value.
                LogUtil.i("验证用户是否是会员 fail -> " + outObj);
            }
        }, null, 0);
    }

    /**
     * Runs the non-member branch of startMe directly, with no membership request and no change to
     * BaseConfig.isvip.
     */
    public static void startMeAtOnce(Context context) {
        checkPayType(context);
        EventBus.getDefault().post(new VideoBooleanBean(true));
    }


    private static void checkPayType(Context context) {
        long current = System.currentTimeMillis();
        // The pay-type request is sent only while NetBroadcastReceiver reports a connection;
        // otherwise the method returns without doing anything.
        if (NetBroadcastReceiver.Is_Internet) {
            CommonInterface.DEVICEPLAYTYPE(context);
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.mycenter_vipbuy_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with DestoryActivity in onDestroy, so the application-level list never keeps a
        // destroyed instance.
        ActivityManagerApplication.addDestoryActivity(this);
        mBuyView = findViewById(R.id.layout_buy);

        channelcode = MyUtil.getChannel();

        // Needed for the three @Subscribe handlers below. onDestroy unregisters so the bus stops
        // delivering to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as foreground (1). If an earlier onPause posted a stop because
        // isAllBackstage was true, playback is resumed here once, and the flag is cleared so the
        // resume is not posted twice.
        BackstageUtil.putMap(getLocalClassName(), 1);
        if (BackstageUtil.hasPostBackstage) {
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this screen as background (0). When isAllBackstage then returns true, playback is
        // paused and hasPostBackstage is set, so the next onResume knows to resume it.
        BackstageUtil.putMap(getLocalClassName(), 0);
        if (BackstageUtil.isAllBackstage()) {
            EventBus.getDefault().post(new EventSongPlay(false));
            BackstageUtil.hasPostBackstage = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts VideoBooleanBean(false) as the counterpart of the true posted when the pay flow
        // started, plus an empty DialogBean. removeMap then drops this screen's entry from
        // BackstageUtil.
        EventBus.getDefault().post(new VideoBooleanBean(false));
        EventBus.getDefault().post(new DialogBean());
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
        BackstageUtil.removeMap(getLocalClassName());
    }


    @Subscribe
    public void onEvent(EventPaySuccess event) {
        try {
            //微领地-----------------微领地-----------------微领地-----------------微领地
            if (WldsPayActivity.dia != null) {
                WldsPayActivity.dia.dismiss();
                WldsPayActivity.dia = null;
            }

            // Channel codes without a case skip straight to finish().
            switch (channelcode) {
                // This case has no break and falls into the next, so both codes report completion
                // to the third-party SDK.
                case "fxtv"://风行
                    //风行项目的支付成功通知----------------------------
                case "fengx_tv":
                    ThirdPartySDK.getFunSdkHelper().funOnPayOrderCompleted(true);
                    break;
                case "xiaomitv":
                case "2626114001":
                    try {
                        if (dia != null) {
                            dia.dismiss();
                        }
                        dia = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
            // Every payment-success event closes this screen, after any channel-specific step
            // above.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Set by showDialog and newTVshowDialog for the static handler to build the dialog with; it
     * always holds the most recent caller's context.
     */
    public static Context mContext;
    //小米--------------小米-----------------小米-----------------小米
    public static void showDialog(Context context, final OrderInfoParam orderInfoParam, final OrderDataBean.OrdersinfoBean date) {
        // The short key is created on a new thread and the dialog is built later by the handler,
        // so showDialog returns before any dialog exists.
        mContext = context;

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    // The SDK returns JSON whose data.shortKey is appended to a fixed store path
                    // to form the page link. Any failure, including a missing data field, is only
                    // printed, and then no dialog appears.
                    String shortkey = MitvClient.createShortkey(orderInfoParam, 0, 0, false);
                    System.out.println("小米result：" + shortkey);

                    XiaomiBean xiaomiBean = DataFactory.getInstanceByJson(shortkey, XiaomiBean.class);
                    String deeplink = "https://" + "h5.tv.mi.com/store/thirdparty/pricetag/shortkey/" + xiaomiBean.getData().getShortKey();

                    Message message = Message.obtain();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("OrdersinfoBean", date);
                    message.setData(mBundle);
                    message.obj = deeplink;
                    // what = 1 makes the handler call setDialog. The order bean travels in the
                    // Bundle and the link in obj.
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    //微领地-----------------微领地-----------------微领地-----------------微领地
    static CustomDialog dialog;

    /**
     * Same hand-off as showDialog, but the URL is already given and what = 2 makes the handler
     * call setNewTvDialog instead.
     */
    public static void newTVshowDialog(Context context, final String url, final OrderDataBean.OrdersinfoBean date) {
        mContext = context;

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    Message message = Message.obtain();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("OrdersinfoBean", date);
                    message.setData(mBundle);
                    message.obj = url;
                    message.what = 2;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Builds the payment dialog from messages sent by showDialog and newTVshowDialog. A message
     * that arrives while the previous dialog is still showing is dropped, so dialogs never stack.
     */
    private static Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final OrderDataBean.OrdersinfoBean ordersinfoBean = (OrderDataBean.OrdersinfoBean) msg.getData().getSerializable("OrdersinfoBean");
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            //开通会员 支付弹框
            ImageVipView imageVipView = new ImageVipView(mContext);
            //定义全局变量dialog
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(imageVipView);
            dialog = builder.create();
            // Any other what value still shows the dialog, but without either setup call on the
            // view.
            if (msg.what == 1) {
                imageVipView.setDialog(dialog, ordersinfoBean, msg.obj.toString());
            } else if (msg.what == 2) {
                imageVipView.setNewTvDialog(dialog, ordersinfoBean, msg.obj.toString());
            }

            dialog.show();
        }
    };

    @Subscribe
    public void onEvent(EventLoginOut event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results returned by channel pay activities; every checked case expects
        // requestCode 0.
        switch (channelcode) {
            case "huawei_zhihp":
                /**
                 * 华为智能
                 */
                break;
            case "huanshitv":
                if (requestCode == 0) {  //请求码
                    if (resultCode == RESULT_OK) {  //返回码
                        // A missing state extra reads as 0, which counts as failure. Any non-zero
                        // state shows success, with advice to log in again if membership has not
                        // changed.
                        int state = data.getIntExtra("state", 0);//支付结果码
                        switch (state) {
                            case 0:
                                Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(this, "支付成功,若会员状态未发生改变，请退出重新登录", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
                break;
            case "aliyunos":
                if (requestCode == 0 && resultCode == RESULT_OK) {  //请求码、返回码
                    Bundle param = data.getExtras();
                    int back_stat = param.getInt("back");//支付结果码
                    String out_trade_no = param.getString("Out_trade_no");
                } else {
                    // Any other request code or a non-OK result, such as RESULT_CANCELED, shows
                    // the failure toast.
                    Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
                }
                break;
            // These five channel codes share exactly the handling of the aliyunos case.
            case "DB_znds_pay":
            case "DB_sony_pay":
            case "DB_mangguo":
            case "DB_jmgo"://极米
            case "DB_baidu"://百度
                if (requestCode == 0 && resultCode == RESULT_OK) {  //请求码、返回码
                    Bundle param = data.getExtras();
                    int back_stat = param.getInt("back");//支付结果码
                    String out_trade_no = param.getString("Out_trade_no");
                } else {
                    Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(EventCloseVideoFragment event) {
        // Closed by the same event that closes the video fragment.
        finish();
    }
}
