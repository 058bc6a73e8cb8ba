/*
 * Turns an order bean into a payment request for the TVPayment library and logs each status the
 * library reports back. The static startMe drops a null order and passes the rest to createOrder.
 * createOrder builds a PayInfo: a quantity of one, a price converted from cents, the notify URL,
 * the product name, and custom JSON carrying the order code. It then hands the PayInfo to
 * TVPayment.create. The Activity lifecycle overrides are empty, so the payment flow needs no
 * instance of this class.
 */
package lptv.sdk.shafatvsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.activity.IdleBaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import lptv.bean.OrderDataBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShafatvSDK  extends IdleBaseActivity {

   static String TAG="ShafatvSDK";
    @Override
    protected int provideLayoutResId() {
        return 0;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //    沙发访问
    public static void startMe(Activity activity, OrderDataBean orderInfo) {
        if (orderInfo == null) return;


        createOrder(activity,orderInfo);
      }


    private static void createOrder(Activity activity, OrderDataBean orderInfo) {

        String sign = orderInfo.getSign();
        //订单号
        String orderscode = orderInfo.getOrdersinfo().getOrderscode();
        //商品名称
        String name =  orderInfo.getOrdersinfo().getProductname();
        //回调地址
        String callbackUrl =  orderInfo.getOrdersinfo().getNotifyurl();
        //支付id
        String packageid =  orderInfo.getOrdersinfo().getPackageid()+"";
        // The order price is a whole number of cents, as the note on the next conversion says.
        int price =  orderInfo.getOrdersinfo().getOrdersprice();
        //价格

        String ordersprice = Float.valueOf(price / 100f).toString(); //单位/分

        // Parsing the text back gives the double 19.9. Widening the float directly would give
        // 19.899999618530273 instead.
        double total=Double.valueOf(ordersprice);


        JSONObject custom = new JSONObject();
        try {
            // If the put throws, the trace is printed and custom stays empty. The order is still
            // created, but without an orders_code entry.
            custom.put("orders_code", orderscode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayInfo info = new PayInfo();
        info.setCustomData(custom);
        info.setNotifyUrl(callbackUrl);
        info.setName(name);

        info.setQuantity(1);  // 商品的购买数量
        info.setPrice(total);


        //测试输出
        Gson g1 = new GsonBuilder().create();
        // Serializes the outgoing PayInfo with Gson only so it can be written to the debug log.
        String json = g1.toJson(info, PayInfo.class);
        Log.d(TAG, "订单创建参数 -> "+json );

        Log.d(TAG, "getAppKey -> "+TVPayment.getAppKey() );

        // The callback may fire several times for one order, once per status change. Codes not
        // listed in the switch are only logged as JSON.
        TVPayment.create(info, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int code, PayInfo payInfo) {

                Gson g2 = new GsonBuilder().create();
                String json = g2.toJson(payInfo, PayInfo.class);
                Log.d(TAG, "创建订单的回调 -> "+json );

                switch (code) {
                    case 1:   //订单创建成功
                        Log.d(TAG, "订单创建成功 "+payInfo.getCallbackOrderID());
                        break;
                    case 11: //订单支付成功
                        Log.d(TAG, "支付成功 订单号" + payInfo.getCallbackOrderID());
                        break;
                    case -1:    //订单取消
                        Log.d(TAG, "订单取消: 订单号 " + payInfo.getCallbackOrderID());
                        break;
                    case 12:    //订单支付失败
                        Log.d(TAG, "支付失败 订单号 " + payInfo.getCallbackOrderID());
                        break;
                    case 2:
                        Log.d(TAG, "订单创建失败");
                        // Code 2 is the only status that shows anything to the user. The Toast
                        // uses the activity captured from startMe.
                        Toast.makeText(activity, "订单信息请求出错", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });




    }

}
