/*
 * Refreshes the login token by posting the current bearer token to the update endpoint and acting
 * on the status code in the reply. A "10000" status logs the user out. A "200" status logs in
 * again and, when user info exists, stores the returned data as the new token. Network errors are
 * ignored, so the session stays as it was.
 */
package com.utils;

import com.control.Contants;
import com.control.LoginControl;
import com.control.UserControl;
import com.model.OkhttpCallBack.BaseCallBack;
import com.model.OkhttpInfo.BaseInfo;
import com.pc.chbase.BaseConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TokenUtils {
    public static void UpdateToken(){
        OkHttpUtils
                .post()
                .url(Contants.URL_UPDATE_TOKEN)
                .addHeader("Authorization" , "Bearer " + BaseConfig.TOKEN)
                .build()
                .execute(new BaseCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(BaseInfo baseInfo, int id) {
                        // Any status other than "10000" or "200" leaves the login state untouched.
                        if (baseInfo.getStatus_code().equals("10000")){
                            LoginControl.getInstance().loginOut();
                        }else if (baseInfo.getStatus_code().equals("200")){
                            LoginControl.getInstance().requestLoginIn();
                            if(UserControl.getInstance().getUserInfo() != null){
                                try {
                                    // The data is cast to String; a failed cast or an error from
                                    // setToken is swallowed, so the old token stays in place.
                                    LoginControl.getInstance().setToken((String) baseInfo.getData());
                                }catch (Exception e){
                                }
                            }
                        }
                    }
                });
    }
}
