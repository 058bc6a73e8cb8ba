/*
 * Starts a payment for an order by sending its order code to the backend through
 * CommonInterface.WLDS_PAY. On success, it passes the response text and the order to
 * MycenterBuyVipActivity.newTVshowDialog. The static dia holds the current payment dialog and is
 * shared by every instance. The EventPaySuccess and DialogBean subscribers dismiss it and finish
 * the activity, and onDestroy dismisses it and unregisters from EventBus.
 */
package lptv.sdk.wldspaysdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.pc.chbase.utils.NumberUtils;

import lptv.bean.DialogBean;
import lptv.bean.OrderDataBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WldsPayActivity extends IdleBaseActivity{


  static private ImageView exit_img;

  private static TextView orderspricev, namev;

  public  static Dialog dia;

    static OrderDataBean.OrdersinfoBean orderInfo;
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



public static void startMe(final Activity activity, final OrderDataBean.OrdersinfoBean orderInfo) {
    if (orderInfo == null) return;

    // Kept in a static field, so each call replaces the order stored by the previous one.
    WldsPayActivity.orderInfo = orderInfo;



    CommonInterface.WLDS_PAY("未来电视支付", orderInfo.getOrderscode(), new ReqInterface() {
        @Override
        public void dispose(String tag, Object data, Object extra) {

            Log.i("WLDS_PAY", "未来电视支付 dispose ->  " + data.toString());
            // The response text is passed on unchanged as the dialog's content source. The call
            // relies on data being non-null, since toString is called on it.
            MycenterBuyVipActivity.newTVshowDialog(activity,data.toString(), orderInfo);
            System.out.println("未来电视支付二维码：" );
        }

        @Override
        public void fail(String tag, Object data, Object extra) {

            Log.i("WLDS_PAY", "未来电视支付 fail ->  " + extra.toString());

        }
    });
}




    @Override
    @Subscribe
    public void onEvent(EventPaySuccess eventPaySuvccess) {
        try {
            // Unlike the cancel handler below, this one also clears the static reference after
            // dismissing.
            if (dia != null) {
                dia.dismiss();
            }
            dia = null;
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    取消支付成功
    @Subscribe
    public void onEvent(DialogBean dialogBean) {
        try {
            if (dia != null) {
                dia.dismiss();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showDialog(Context context, String path, OrderDataBean.OrdersinfoBean orderInfo) {

        // Dismisses any earlier dialog first, so only one payment dialog is on screen at a time.
        if (dia != null) {
            dia.dismiss();
            dia.cancel();
        }

        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.activity_img);
        exit_img = dia.findViewById(R.id.exit_img);
        orderspricev = dia.findViewById(R.id.ordersprice);
        namev = dia.findViewById(R.id.name);
        String name = orderInfo.getProductname();
        // Converts cents by dividing by 100 before formatting; for example, 1990 becomes the
        // string "19.9", which NumberUtils then formats.
        String ordersprice = NumberUtils.formatDouble2Scale(orderInfo.getOrdersprice() / 100f + "");

        namev.setText(name);
        orderspricev.setText(ordersprice);

        //加载图片
        ImageLoader.getInstance().displayImage(path, exit_img);

        dia.setCanceledOnTouchOutside(true);
        dia.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the static dialog so it does not stay attached after this activity is
        // destroyed.
        if (dia != null) {
            dia.dismiss();
        }
        EventBus.getDefault().unregister(this);

    }
}
