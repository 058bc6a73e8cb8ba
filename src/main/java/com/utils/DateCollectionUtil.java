/*
 * Reports one event to the data-collection endpoint as a signed form post carrying the device
 * build fields, a timestamp, the uid and the app versions. The signature covers the timestamp, the
 * build fields and the event, plus the question choice when one is given; uid and the version
 * fields are sent unsigned. Replies surface as a toast only for some events, and failures are just
 * logged.
 */
package com.utils;

import android.os.Build;
import android.util.Log;

import com.control.Contants;
import com.control.LoginControl;
import com.model.OkhttpCallBack.BaseCallBack;
import com.model.OkhttpInfo.BaseInfo;
import com.pc.chbase.utils.ToastUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class DateCollectionUtil {

    /**
     * 发送时间戳、事件、设备名称、供应商名称、CPU架构、制造厂商、机型、生产商
     */
    public static void Datecollection(final String questionChoice, final String occurevent){
        // Read once, so the same value goes into both the timestamp field and the signature.
        long timestamp = System.currentTimeMillis();
        PostFormBuilder post = new PostFormBuilder();
        post.url( Contants.URL_DATE_COLLECTION);
        post.addParams("uid", LoginControl.getInstance().getUidDate());
        post.addParams("deviceinfo",android.os.Build.BOARD);//设备名称
        post.addParams("customerworker",android.os.Build.BRAND);//供应商名称
        post.addParams("cpudirect", android.os.Build.CPU_ABI);//CPU架构
        post.addParams("hardware",Build.MANUFACTURER);//制造厂商
        post.addParams("devicesstyle", Build.MODEL);//机型
        post.addParams("madefirm", Build.MANUFACTURER);//生产者
        post.addParams("timestamp", timestamp + "");//时间戳
        post.addParams("occurevent",occurevent);//事件
        post.addParams("appversion", OtherUtil.getversionName());//app版本号
        post.addParams("version_new",OtherUtil.getversionName1());//公模Version 版本号
        // questionChoice must not be null, since equals is called on it. An empty choice leaves
        // out the quectionchoice field and signs without it.
        if (questionChoice.equals("")){
            post.addParams("signature", InterfaceStitchingutil.signature(timestamp,android.os.Build.BOARD, android.os.Build.BRAND, Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, Build.MANUFACTURER,occurevent));//签名参数
        }else {
            post.addParams("quectionchoice",questionChoice);
            post.addParams("signature", InterfaceStitchingutil.signature(timestamp,android.os.Build.BOARD, android.os.Build.BRAND, Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, Build.MANUFACTURER,occurevent,questionChoice));//签名参数
        }
        post.build().execute(new BaseCallBack() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        // No toast for an empty event, "0", "load_four" or "load_five"; occurevent
                        // must also be non-null.
                        if (!occurevent.equals("")&&!occurevent.equals("0")&&!occurevent.equals("load_four")&& !occurevent.equals("load_five")){
                            ToastUtils.show(response.getMsg() + "");
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "" + e.toString());
                    }
                });
    }
}
