/*
 * Starts the payment or platform SDK that matches the build channel reported by MyUtil. Each
 * channel group starts a different client: one TV payment SDK, the Ali AppPay SDK with the app's
 * Ali id and key, the Xiaomi client, or the Funshion SDK. Channels not listed start nothing.
 * Funshion is the only case that keeps state here: its helper instance and a success flag that its
 * init callback sets.
 */
package lptv.sdk;

import android.app.Application;

import com.funshion.sdk.api.FunSdkHelper;
import com.funshion.sdk.api.callback.IFunInitCallback;
import com.pc.parentcalendar.PcApplication;
import com.utils.MyUtil;
import com.xiaomi.mitv.client.MitvClient;
import com.xmxgame.pay.TVPayment;
import com.yunos.tv.apppaysdk.business.AppPaySDK;

import lptv.auxiliaryclass.LogUtil;

public class ThirdPartySDK {

    /**
     * Stays null unless a Funshion channel reaches initialisation.
     */
    public static FunSdkHelper funSdkHelper;
    /**
     * Set only by the Funshion init callback; it stays false until onInitSuccess runs, so callers
     * check it before using the helper.
     */
    public static boolean funSdkHelperboolean;

    public static FunSdkHelper getFunSdkHelper() {
        return funSdkHelper;
    }

    public static boolean getFunSdk() {
        return funSdkHelperboolean;
    }

    public static void sdkInit() {
        try {
            String channel = MyUtil.getChannel();
            // A null channel makes the String switch throw a NullPointerException, which the catch
            // below logs.
            switch (channel) {
                case "shafatv":
                case "sofa_tv":
                    TVPayment.init(PcApplication.getContext(), true);
                    break;
                case "DBAL":
                case "new_DBAL":
                case "aliyunos_new":
                case "huaweitv":
                case "CIBN_test":
                case "DB_CIBN":
                case "AL_CIBN":
                case "oppo":
                case "new_DBAL_CIBN":
                case "2626107001":
                    // The context must be an Application instance; otherwise the cast throws and
                    // the catch logs it.
                    AppPaySDK.init((Application) PcApplication.getContext(), PcApplication.ALI_APPID, PcApplication.ALI_APP_KEY);
                    AppPaySDK.getInstance().setDebuggable(true);
                    break;
                case "xiaomitv":
                case "2626114001":
                    MitvClient.initContext(PcApplication.getContext());
                    break;
                case "fxtv":
                case "fengx_tv":
                    /**
                     * 风行sdk初始化
                     */
                    funSdkHelper = FunSdkHelper.getInstance();
                    funSdkHelper.testDebug(true);
                    // The outcome arrives through this callback rather than as a return value, so
                    // sdkInit can return before the flag changes.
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
                default:
                    break;
            }

        } catch (Exception e) {

            LogUtil.e("sdkInit: " + e.toString());
        }
    }
}
