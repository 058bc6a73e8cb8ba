/*
 * Asks the server to update the free-song count for a non-VIP user, signing the uid and timestamp
 * with InterfaceStitchingutil. The reply and any error are only logged; nothing else reacts to
 * them.
 */
package com.utils;

import android.util.Log;

import com.control.Contants;
import com.control.LoginControl;
import com.pc.chbase.BaseConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpdateSingforfreeUtil {
    public static void UpdateSingforfree(){
        // Only isvip equal to 0 sends the request; any other value skips it.
        if (BaseConfig.isvip == 0){
            // The same timestamp value goes into both the "timestamp" parameter and the signature,
            // so the two match; with uid u1 and timestamp 123, the digest covers KEY +
            // "timestamp=123&uid=u1".
            long timestamp = System.currentTimeMillis() ;
            OkHttpUtils
                    .post()                                      //更新免费点歌的次数
                    .url(Contants.URL_UPDATE_FREE_SONG)
                    .addHeader("Authorization" , "Bearer " + BaseConfig.TOKEN)
                    .addParams("uid" , LoginControl.getInstance().getUidDate())
                    .addParams("timestamp" , timestamp + "")
                    .addParams("signature" , InterfaceStitchingutil.signature(LoginControl.getInstance().getUidDate() , timestamp))
                    .build()
                    .execute(new StringCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                     Log.e("errro",e.toString()+"");
                                 }

                                 @Override
                                 public void onResponse(String response, int id) {
                                     Log.e("remain",response+"");
                                 }
                             }

                    );
        }
    }
}
