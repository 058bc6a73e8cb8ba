/*
 * Initializes the payment or client SDK that matches the build channel returned by
 * MyUtil.getChannel(), using the application context from PcApplication. For one group of channels
 * it also keeps the FunSdkHelper instance and records through an asynchronous callback whether its
 * init succeeded, which other code reads via getFunSdk and getFunSdkHelper. sdkInit must run
 * before those getters return anything but false and null.
 */
package com.alvilor.sdk;

import android.app.Application;

import com.funshion.sdk.api.FunSdkHelper;
import com.funshion.sdk.api.callback.IFunInitCallback;
import com.alvilor.auxiliaryclass.LogUtil;
import com.pc.parentcalendar.PcApplication;
import com.utils.MyUtil;
import com.xiaomi.mitv.client.MitvClient;
import com.xmxgame.pay.TVPayment;
import com.yunos.tv.apppaysdk.business.AppPaySDK;

public class ThirdPartySDK {

    /**
     * Stays false until the init callback reports success, and drops back to false on failure.
     */
    public static  boolean funSdkHelperboolean = false;

    public static boolean getFunSdk(){
        return funSdkHelperboolean;
    }

    /**
     * Null unless sdkInit ran on one of the channels that create it.
     */
    public static FunSdkHelper funSdkHelper = null;

    public static FunSdkHelper getFunSdkHelper() {
        return funSdkHelper;
    }

    public static void sdkInit() {
        try {

            // A channel matching no case initializes nothing; a null channel makes the switch
            // throw, which the catch below absorbs.
            switch (MyUtil.getChannel()) {
                case "fxtv":
                case "fengx_tv":
                case "2626141001":
                    funSdkHelper = FunSdkHelper.getInstance();
                    funSdkHelper.testDebug(true);//true为测试环境 false为线上环境
                    // The result arrives through the callback, so the flag can still be false
                    // right after sdkInit returns.
                    funSdkHelper.funInit(PcApplication.getContext(), new IFunInitCallback() {
                        @Override
                        public void onInitSuccess(String s) {
                            LogUtil.e("初始化成功");
                            funSdkHelperboolean = true;
                        }

                        @Override
                        public void onInitFailed(int i, String s) {
                            LogUtil.e("初始化失败");
                            funSdkHelperboolean = false;
                        }
                    });
                    break;
                case "shafatv":
                case "sofa_tv":
                    TVPayment.init(PcApplication.getContext());
                    break;
                case "DBAL":
                case "aliyunos_new":
                case "new_DBAL":
                case "DB_CIBN":
                case "AL_CIBN":
                case "CIBN_test":
                case "oppo":
                case "new_DBAL_CIBN":
                case "huaweitv":
                case "2626107001":
                    // The cast requires PcApplication.getContext() to return the Application
                    // object; otherwise a ClassCastException is thrown and caught below.
                    AppPaySDK.init((Application) PcApplication.getContext(), PcApplication.ALI_APPID,PcApplication.ALI_APP_KEY);
                    AppPaySDK.getInstance().setDebuggable(true);
                    break;
                case "xiaomitv":
                    MitvClient.initContext(PcApplication.getContext());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }


}
