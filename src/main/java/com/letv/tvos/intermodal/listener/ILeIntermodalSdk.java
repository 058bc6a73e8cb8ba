/*
 * Declares the SDK's public entry points: setup through init or bind with a Context, login and
 * user queries keyed by a cpid string, VIP and paid status lookups, one-off payment and
 * auto-renewal requests, account receiver and listener registration, QR code requests that report
 * back through ResponseCallback, and a debug switch. Callers get results through the listener or
 * callback argument of each method, not through return values, except getUserInfo, isLogin and
 * checkSystemAccountStatus.
 */
package com.letv.tvos.intermodal.listener;

import android.content.Context;

import com.letv.tvos.intermodal.login.listener.LeCheckLoginCallback;
import com.letv.tvos.intermodal.login.listener.LeLoginCallback;
import com.letv.tvos.intermodal.login.listener.OnLeAccountListener;
import com.letv.tvos.intermodal.login.model.UserInfo;
import com.letv.tvos.intermodal.model.CommonTransferParam;
import com.letv.tvos.intermodal.model.SubscribeTransferParam;
import com.letv.tvos.intermodal.paid.listener.LePaidListener;
import com.letv.tvos.intermodal.pay.listener.LePayListener;
import com.letv.tvos.intermodal.vip.listener.LeVipListener;

public interface ILeIntermodalSdk {

    void init(Context context, String cpid, String cptoken, String cpkey);

    void init(Context context);

    void bind(Context context);

    UserInfo getUserInfo(String cpid);

    boolean isLogin(String cpid);

    void checkLoginStatus(String cpid, LeCheckLoginCallback leCheckLoginCallback);

    void login(LeLoginCallback leLoginCallback);

    void getLeVipStatus(LeVipListener vipListener);

    void getLePaidStatus(LePaidListener payListener);

    void getLePaidStatus(String productId, LePaidListener payListener);

    /**
     * The result of the payment is delivered to the final LePayListener argument, whatever its
     * parameter name.
     */
    void pay(String cpid, String orderId, String productId, String currency, int fee, String description, LePayListener leCheckLoginCallback);

    void autoRenewal(String prestoreId, String userId, String productId, String productName, String productDesc, int period, int count, int continuablePay, String renewSign, String target, LePayListener leCheckLoginCallback);

    void registerAccountReceiver();

    void unregisterAccountReceiver();

    void addAccountListener(OnLeAccountListener listener);

    /**
     * Listeners are added as objects but removed by a String key.
     */
    void removeAccountListener(String cpid);

    boolean checkSystemAccountStatus();

    void subscribeQRCode(SubscribeTransferParam param, ResponseCallback callback);

    void payQRCode(CommonTransferParam param, ResponseCallback callback);

    void setDebug(boolean debug);
}
