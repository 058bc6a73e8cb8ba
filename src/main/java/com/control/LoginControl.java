/*
 * Holds the signed-in session for the app: the device token and uid are saved through
 * PreferencesManager and mirrored into static fields, and the class also issues logout, VIP
 * purchase and payment requests. Network calls go through NetUtil or OkHttpUtils and report back
 * through APICallback with the caller's requestTag. A successful family or company logout, and
 * testLoginOut, all lead into loginOut, which clears the token, user data, play list and favorites
 * and posts EventBus events. initToken copies the stored token into BaseConfig.TOKEN, so the
 * static field is empty until it, setToken or clearToken has run.
 */
package com.control;

import android.text.TextUtils;

import com.NorteNex.Is_RollThead;
import com.SellaRia.PlayLIstController;
import com.model.entity.BuySearchInfo;
import com.model.entity.PayVipInfo;
import com.model.request.LoginOutParam;
import com.model.request.PayVipParam;
import com.model.result.LoginOutResult;
import com.model.result.PayVipResult;
import com.jaldavio.EventBus.EventCreateUid;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.model.BuyInfo;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.utils.DeviceRegistrationUtil;
import com.utils.InterfaceStitchingutil;
import com.utils.TokenUtils;
import com.utils.UserInfoUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import lptv.bean.ListSongBean;
import lptv.bean.PackageInformationBean;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginControl {

    public static final String KEY_USER_INFO = "user_info";
    /**
     * Keys under which the uid and token strings are kept in PreferencesManager.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    private static LoginControl sInstance;
    private PackageInformationBean.UserBean mUserInfo;

    /**
     * Lazily creates the single shared instance through initInstance on the first call, then
     * returns it.
     */
    public static LoginControl getInstance() {
        initInstance();
        return sInstance;
    }

    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new LoginControl();
        }
    }

    /**
     * Delegates to UserInfoUtil.UserInfo with tag 0, no callback and both boolean flags false, so
     * no caller is told the outcome.
     */
    public void requestLoginIn() {
        UserInfoUtil.UserInfo(0L, null, false,null,null,false);
    }

    //清除服务端设备token
    public void CleanServerToken() {
        // The same requestTime is used both as the timestamp parameter and as an input to the
        // signature, together with the uid, so the two values always match.
        final long requestTime = System.currentTimeMillis();
        OkHttpUtils
                .get()
                .url(Contants.URL_CLEAR_TOKEN)
                .addParams("uid", getInstance().getUidDate())
                .addParams("timestamp", requestTime + "")
                .addParams("signature", InterfaceStitchingutil.signature(getInstance().getUidDate(), requestTime))
                .build()
                .execute(new StringCallback() {
                    // Neither outcome is acted on, and the method returns before the request
                    // completes.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                    }
                });
    }

    /**
     * Posts an empty LoginOutParam. On success the caller is notified first, and only then is
     * local state cleared through loginOut. On failure local state is left untouched.
     */
    public void requestLoginOutFamily(final long requestTag, final APICallback callback) {
        LogUtils.i("requestLoginOutFamily===================");
        LoginOutParam param = new LoginOutParam();
        NetUtil.post(Contants.URL_LOGIN_OUT_FAMILY, param, LoginOutResult.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result, requestTag);
                }
                loginOut();
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        });
    }

    /**
     * Follows the same flow as requestLoginOutFamily, but the password travels in the param and
     * the request goes to the company endpoint.
     */
    public void requestLoginOutCompany(final long requestTag, String password, final APICallback callback) {
        LogUtils.i("requestLoginOutCompany===================");
        LoginOutParam param = new LoginOutParam();
        param.password = password;
        NetUtil.post(Contants.URL_LOGIN_OUT_COMPANY, param, LoginOutResult.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result, requestTag);
                }
                loginOut();
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        });
    }

    /**
     * Both overloads delegate to UserInfoUtil.UserInfo with the caller's tag and callback. The
     * two-argument form fixes isFirst to false.
     */
    public void requestBuyVip(long requestTag, APICallback callback,boolean isFirst) {
        UserInfoUtil.UserInfo(requestTag, callback, false,null,null,isFirst);
    }
    public void requestBuyVip(long requestTag, APICallback callback) {
        UserInfoUtil.UserInfo(requestTag, callback, false,null,null,false);
    }

    public void requestPayVip(boolean isAliPay, final long requestTag, long packageId, final APICallback callback) {
        LogUtils.i("requestPayVip===================");
        PayVipParam param = new PayVipParam();
        param.package_id = packageId;
        // pay_type is 3 when isAliPay is true and 2 otherwise. For example, requestPayVip(false,
        // 7, 12, cb) posts package_id 12 with pay_type 2 and reports back with tag 7.
        if (isAliPay){
            param.pay_type  = 3;
        }else {
            param.pay_type = 2;
        }
        NetUtil.post(Contants.URL_PAY_VIP, param, PayVipResult.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result, requestTag);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        });
    }

    /**
     * After a one-second delay on the application handler, passes the callback six BuyInfo entries
     * built from fixed values, with names ending in 0 through 5. callback must be non-null,
     * because it is not checked.
     */
    public void testBuyVip(final long requestTag, final APICallback callback) {
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BuySearchInfo info = new BuySearchInfo();
                ArrayList<BuyInfo> arrayList = new ArrayList<BuyInfo>();
                for (int i = 0; i < 6; i++) {
                    BuyInfo buyInfo = new BuyInfo();
                    buyInfo.name = "20天豪华套" + i;
                    buyInfo.days = 20;
                    buyInfo.user_expiration = 1482336000;
                    buyInfo.updated_at = "2016-12-08";
                    buyInfo.price = 15005;
                    buyInfo.original_price = 18050;
                    arrayList.add(buyInfo);
                }
                info.data = arrayList;
                callback.onSuccess(info, requestTag);
            }
        }, 1000);
    }

    /**
     * After 500 ms, returns a PayVipInfo holding a fixed code_url. callback must be non-null.
     */
    public void testPayVip(final long requestTag, final APICallback callback) {
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayVipInfo info = new PayVipInfo();
                info.code_url = "http://baidu.com";
                callback.onSuccess(info, requestTag);
            }
        }, 500);
    }

    /**
     * Clears local state synchronously, then reports success with an empty string.
     */
    public void testLoginOut(long requestTag, APICallback callback) {
        loginOut();
        if (callback != null) {
            callback.onSuccess("", requestTag);
        }
    }

    /**
     * Resets the session state this class touches. clearToken runs before requestSelectedSongList
     * and DeviceRegistration, so both run with BaseConfig.TOKEN already empty. An empty
     * PackageInformationBean and three ListSongBean events with count 0 are posted for listeners
     * of those types.
     */
    public void loginOut() {
        PlayLIstController.getInstance().clearPlayListCache();
        mUserInfo = null;
        clearToken();
        UserControl.getInstance().clearUserInfo();
        SongControl.getInstance().requestSelectedSongList(0, null);
        DeviceRegistrationUtil.DeviceRegistration(PcApplication.getAppContext(), true);
        EventBus.getDefault().post(new EventLoginOut());
        EventBus.getDefault().post(new PackageInformationBean());
        PlayLIstController.getInstance().clearPlayList();
        FavoriteController.getInstance().clearFavoriteArrayList();
        // The roll thread is started only when BaseConfig.Is_Need_roll is set.
        if(BaseConfig.Is_Need_roll){
            Is_RollThead.StartME();

        }
        EventBus.getDefault().post(new ListSongBean("已唱歌曲",0));
        EventBus.getDefault().post(new ListSongBean("收藏歌曲",0));
        EventBus.getDefault().post(new ListSongBean("已点歌曲",0));


    }

 public String getToken() {
     // Defaults to an empty string, so callers get "" rather than a missing value when no token
     // has been stored.
     String token = PreferencesManager.getInstance().getString(KEY_TOKEN, "");
     LogUtils.i( "getToken:" + token);
     return token;
 }

 /**
  * Writes both the stored copy and BaseConfig.TOKEN so the two stay equal. clearToken does the
  * same with an empty string.
  */
 public void setToken(String token) {
     PreferencesManager.getInstance().putString(KEY_TOKEN, token);
     BaseConfig.TOKEN = token;
 }
    public Boolean GetIs_Streaming_Media() {
        return BaseConfig.Is_Streaming_Media;
    }

    public void SetIs_Streaming_Media(Boolean Streaming_Media) {
        BaseConfig.Is_Streaming_Media=Streaming_Media;
    }
    public Boolean GetIs_Need_roll() {
        return BaseConfig.Is_Need_roll;
    }

    public void setIs_Need_roll(Boolean Need_roll) {
        BaseConfig.Is_Need_roll=Need_roll;
    }
    public String getdevice() {
           return BaseConfig.DEVICE;
    }

    /**
     * Both BaseConfig.DEVICE and BaseConfig.DEVICE1 receive the same value.
     */
    public void setdevice(String device) {
        BaseConfig.DEVICE=device;
        BaseConfig.DEVICE1=device;
    }
    /**
     * True only when BaseConfig.isvip is exactly 1. A value of 0, 2 or anything else yields false.
     */
    public boolean Is_effective_Vip(){
        if(BaseConfig.isvip==1){
            return true;
        }else {
            return  false;
        }
    }
    /**
     * Copies the stored token into BaseConfig.TOKEN and calls TokenUtils.UpdateToken only when a
     * token exists. After clearToken, or when nothing is stored, the token is "" and no update
     * runs.
     */
    public void initToken() {
        BaseConfig.TOKEN = getToken();
        //如果TOKEN不为空，则更新TOKEN
      if (!BaseConfig.TOKEN.equals("")) {
          TokenUtils.UpdateToken();
      }
        LogUtils.i( "initToken:" + BaseConfig.TOKEN);
    }

    public void initDevice() {
        BaseConfig.DEVICE = getdevice();
        LogUtils.i( "initDevice:" + BaseConfig.DEVICE);
    }
    public void clearToken() {
        PreferencesManager.getInstance().putString(KEY_TOKEN, "");
        BaseConfig.TOKEN = "";
    }

    /**
     * Static uid cache shared across calls. setUidDate fills it directly, and getUidDate fills it
     * lazily from preferences.
     */
    private static String uid;

    /**
     * The cache update and the EventCreateUid post sit in finally, so they happen even if the
     * preference write throws. The event carries false for a null or empty uid and true otherwise.
     */
    public void setUidDate(String Uid1) {
        try {
            PreferencesManager.getInstance().putString(KEY_UID, Uid1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            uid = Uid1;
            if (TextUtils.isEmpty(uid)) {
                EventBus.getDefault().post(new EventCreateUid(false));
            } else {
                EventBus.getDefault().post(new EventCreateUid(true));
            }
        }
    }

    /**
     * Reads preferences only while the cache is null or empty, passing the current cache as the
     * default. For example, after clearUidDate the cache is "", so the next call rereads the
     * stored value.
     */
    public String getUidDate() {
        if (TextUtils.isEmpty(uid)) {
            uid = PreferencesManager.getInstance().getString(KEY_UID, uid);
        }
        return uid;
    }
    public void clearUidDate() {
        // The stored value and the static uid returned by getUidDate are both blanked.
        PreferencesManager.getInstance().putObject(KEY_UID, "");
        uid = "";
    }

    public void testLoginIn(long requestTag, APICallback callback) {
    }
}
