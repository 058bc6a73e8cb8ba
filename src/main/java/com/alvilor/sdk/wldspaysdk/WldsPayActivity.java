/*
 * Shows a payment dialog for an order and closes when payment or dialog events arrive. startMe
 * stores the order in a static field, requests a payment code for its order code through
 * CommonInterface, and on success passes that code to MycenterBuyVipActivity.newTVshowDialog; the
 * private showDialog builds a dialog with the product name, price and code image in the static dia
 * field. The EventBus handlers dismiss that shared dialog and finish the activity, and onDestroy
 * dismisses it and unregisters from EventBus.
 */
package com.alvilor.sdk.wldspaysdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.alvilor.bean.DialogBean;
import com.alvilor.bean.OrderDataBean;
import com.alvilor.http.httpInterface.CommonInterface;
import com.alvilor.http.httpInterface.ReqInterface;
import com.alvilor.view.imageloader.core.ImageLoader;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.pc.chbase.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WldsPayActivity extends IdleBaseActivity {

    /**
     * Static, so one dialog is shared by every caller and instance, and it holds the Context it
     * was built with.
     */
    public static Dialog dia;

    private static ImageView exit_img;
    private static TextView orderspricev;
    private static TextView namev;
    static OrderDataBean.OrdersinfoBean Date;


    private static void showDialog(final Context context, String code, final OrderDataBean.OrdersinfoBean Date) {
        // An open dialog is closed first, so at most one of these dialogs is shown at a time.
        if (null != dia) {
            WldsPayActivity.dia.dismiss();
            WldsPayActivity.dia.cancel();
        }
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.activity_img);
        exit_img = dia.findViewById(R.id.exit_img);
        orderspricev = dia.findViewById(R.id.ordersprice);
        namev = dia.findViewById(R.id.name);
        String productname = Date.getProductname();
        // price is in cents
        String songprice = NumberUtils.formatDouble2Scale("" + Date.getOrdersprice() / 100.0F);
        namev.setText(productname);
        orderspricev.setText(songprice);
        // The code string is used as the image source for the ImageView.
        ImageLoader.getInstance().displayImage(code, exit_img);

        dia.setCanceledOnTouchOutside(true);
        dia.show();

    }


    public static void startMe(final Activity activity, final OrderDataBean.OrdersinfoBean buyInfo) {


        // A null order makes startMe return without sending a request.
        if (buyInfo == null) {
            return;
        }

        Date = buyInfo;

        CommonInterface.WLDS_PAY("未来电视支付", buyInfo.getOrderscode(), new ReqInterface() {
            @Override
            public void dispose(String apiTag, Object Obj, Object data) {
                // The string form of the response object is passed on as the code to display; the
                // fail callback does nothing, so no dialog appears on error.
                MycenterBuyVipActivity.newTVshowDialog(activity, Obj.toString(), buyInfo);
                System.out.println("未来电视支付二维码：");
            }

            @Override
            public void fail(String apiTag, Object Obj, Object data) {

            }
        });


    }

    @Override
    public int provideLayoutResId() {
        return R.layout.huanshi_pay_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the static dialog from staying on screen after this activity ends.
        if (dia != null)
            dia.dismiss();
        EventBus.getDefault().unregister(this);


    }

    @Subscribe
    public void onEvent(DialogBean data) {

        try {
            if (dia != null) {
                WldsPayActivity.dia.dismiss();

            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @Subscribe
    public void onEvent(EventPaySuccess data) {

        try {
            if (dia != null) {
                WldsPayActivity.dia.dismiss();

            }

            dia = null;
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
