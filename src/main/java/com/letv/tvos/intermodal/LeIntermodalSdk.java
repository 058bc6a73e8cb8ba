/*
 * Gives apps a static entry point to the intermodal service. A private constructor blocks
 * instances, and every method forwards its arguments to the SdkImpl singleton, which holds all
 * state. Call setDebug first if it is needed, then one of the init overloads before any other
 * method. The account receiver can then be registered and listeners added, and the receiver is
 * unregistered when the app is done with it.
 */
package com.letv.tvos.intermodal;

import android.content.Context;

import com.letv.tvos.intermodal.impl.SdkImpl;
import com.letv.tvos.intermodal.login.listener.LeCheckLoginCallback;
import com.letv.tvos.intermodal.login.listener.LeLoginCallback;
import com.letv.tvos.intermodal.login.listener.OnLeAccountListener;
import com.letv.tvos.intermodal.login.model.UserInfo;
import com.letv.tvos.intermodal.model.CommonTransferParam;
import com.letv.tvos.intermodal.model.SubscribeTransferParam;
import com.letv.tvos.intermodal.network.ResponseCallbackAdapter;
import com.letv.tvos.intermodal.paid.listener.LePaidListener;
import com.letv.tvos.intermodal.pay.listener.LePayListener;
import com.letv.tvos.intermodal.vip.listener.LeVipListener;

public class LeIntermodalSdk {
    private LeIntermodalSdk() {
    }

    /**
     * The flag is only sent to the service when the connection is made, so it has to be set before
     * init to take effect.
     */
    public static void setDebug(boolean debug) {
        SdkImpl.getInstance().setDebug(debug);
    }

    /**
     * Reads the app id, key and encryption key from the application's manifest meta-data and then
     * follows the same path as the four-argument overload.
     */
    public static void init(Context context) {
        SdkImpl.getInstance().init(context);
    }

    /**
     * Binding starts only when all three values are non-empty; otherwise the failure is logged and
     * nothing is bound.
     */
    public static void init(Context context, String appId, String appKey, String encryptionKey) {
        SdkImpl.getInstance().init(context, appId, appKey, encryptionKey);
    }

    /**
     * Returns false instead of throwing when the SDK has no context, the service package is
     * missing or the remote call fails.
     */
    public static boolean checkSystemAccountStatus() {
        return SdkImpl.getInstance().checkSystemAccountStatus();
    }

    /**
     * The callback is kept by the singleton and is replaced by the next login call.
     */
    public static void login(LeLoginCallback loginCallback) {
        SdkImpl.getInstance().login(loginCallback);
    }

    public static boolean isLogin(String userId) {
        return SdkImpl.getInstance().isLogin(userId);
    }

    public static void checkLoginStatus(String userId, LeCheckLoginCallback checkLoginCallback) {
        SdkImpl.getInstance().checkLoginStatus(userId, checkLoginCallback);
    }

    public static UserInfo getUserInfo(String userId) {
        return SdkImpl.getInstance().getUserInfo(userId);
    }

    /**
     * The listener gets false when the package is missing, the network is down or the remote call
     * fails.
     */
    public static void getLePaidStatus(String userId, LePaidListener listener) {
        SdkImpl.getInstance().getLePaidStatus(userId, listener);
    }

    public static void getLePaidStatus(LePaidListener listener) {
        SdkImpl.getInstance().getLePaidStatus(listener);
    }

    public static void getLeVipStatus(LeVipListener listener) {
        SdkImpl.getInstance().getLeVipStatus(listener);
    }

    /**
     * Fixes continuablePay at 1 and passes everything else unchanged to the full overload.
     */
    public static void pay(String userId, String productId, String productName,
                           String productDesc, String prestoreId, LePayListener listener) {
        pay(userId, productId, productName, productDesc, 1, prestoreId, listener);
    }

    public static void pay(String userId, String productId, String productName,
                           String productDesc, int continuablePay, String prestoreId,
                           LePayListener listener) {
        SdkImpl.getInstance().pay(userId, productId, productName, productDesc, continuablePay,
                prestoreId, listener);
    }

    /**
     * Needs the service app at version 55 or later; an older version shows a toast and returns
     * without calling the listener.
     */
    public static void autoRenewal(String prestoreId, String userId, String productId,
                                   String productName, String productDesc, int period,
                                   int count, int continuablePay, String renewSign, String target,
                                   LePayListener listener) {
        SdkImpl.getInstance().autoRenewal(prestoreId, userId, productId, productName,
                productDesc, period, count, continuablePay, renewSign, target, listener);
    }

    /**
     * The adapter is handed to SdkImpl as its ResponseCallback and is sent to the service along
     * with the request.
     */
    public static void payQRCode(CommonTransferParam commonTransferParam,
                                 ResponseCallbackAdapter responseCallbackAdapter) {
        SdkImpl.getInstance().payQRCode(commonTransferParam, responseCallbackAdapter);
    }

    public static void subscribeQRCode(SubscribeTransferParam subscribeTransferParam,
                                       ResponseCallbackAdapter responseCallbackAdapter) {
        SdkImpl.getInstance().subscribeQRCode(subscribeTransferParam, responseCallbackAdapter);
    }

    /**
     * Listeners are stored under the identifier they create, and removeAccountListener expects
     * that same identifier.
     */
    public static void addAccountListener(OnLeAccountListener listener) {
        SdkImpl.getInstance().addAccountListener(listener);
    }

    public static void removeAccountListener(String identifier) {
        SdkImpl.getInstance().removeAccountListener(identifier);
    }

    /**
     * Calling this again while a receiver is already registered does nothing until
     * unregisterAccountReceiver clears it.
     */
    public static void registerAccountReceiver() {
        SdkImpl.getInstance().registerAccountReceiver();
    }

    public static void unregisterAccountReceiver() {
        SdkImpl.getInstance().unregisterAccountReceiver();
    }
}
