/*
 * Keeps one process-wide object that binds to the separately installed intermodal service package
 * and forwards login, paid-status, VIP, payment, renewal and QR-code requests to it. init stores
 * the application context and credentials and starts binding. Later, onServiceConnected turns the
 * binder into a service interface and sends it the debug flag and the credentials. Each public
 * call first checks the stored context and whether the service package is installed, and many also
 * check the network or the service version. A failed remote call clears the binder and service
 * through handleDisconnect. Result listeners are kept in single fields, while account broadcasts
 * go through a receiver held by AccountManager and an observer registered with StatusNotifier.
 */
package com.letv.tvos.intermodal.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.letv.tvos.intermodal.observer.AccountObserver;
import com.letv.tvos.intermodal.observer.StatusNotifier;
import com.letv.tvos.intermodal.version.VersionChecker;
import com.letv.tvos.intermodal.listener.ILeIntermodalSdk;
import com.letv.tvos.intermodal.listener.ResponseCallback;
import com.letv.tvos.intermodal.log.AndroidLogger;
import com.letv.tvos.intermodal.log.Log2;
import com.letv.tvos.intermodal.login.listener.LeCheckLoginCallback;
import com.letv.tvos.intermodal.login.listener.LeLoginCallback;
import com.letv.tvos.intermodal.login.listener.OnLeAccountListener;
import com.letv.tvos.intermodal.login.model.UserInfo;
import com.letv.tvos.intermodal.login.receiver.AccountReceiver;
import com.letv.tvos.intermodal.model.CommonTransferParam;
import com.letv.tvos.intermodal.model.SubscribeTransferParam;
import com.letv.tvos.intermodal.paid.listener.LePaidListener;
import com.letv.tvos.intermodal.pay.listener.LePayListener;
import com.letv.tvos.intermodal.account.AccountManager;
import com.letv.tvos.intermodal.service.ILeIntermodalService;
import com.letv.tvos.intermodal.utils.AppUtils;
import com.letv.tvos.intermodal.utils.NetworkUtils;
import com.letv.tvos.intermodal.utils.SdkUtils;
import com.letv.tvos.intermodal.utils.ToastUtils;
import com.letv.tvos.intermodal.vip.listener.LeVipListener;

import java.util.ArrayList;

public final class SdkImpl implements ILeIntermodalSdk {
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    public static volatile SdkImpl instance = null;
    /**
     * Application context saved by init; every guard reads it, and onServiceDisconnected rebinds
     * with it.
     */
    public Context context;
    /**
     * 联运服务对象
     */
    public ILeIntermodalService service;
    /**
     * Binder from the last connection; bind checks that it is still alive before deciding whether
     * a new bind is needed.
     */
    public IBinder binder;
    /**
     * Only sent to the service inside onServiceConnected, so setDebug must run before the
     * connection is made for the value to take effect.
     */
    public boolean debug;
    public String packageName;
    /**
     * Each listener field holds one reference, so a second request of the same kind replaces the
     * listener from the first; both getLePaidStatus overloads share paidListener.
     */
    public LeLoginCallback loginCallback;
    public LePayListener payListener;
    public LeVipListener vipListener;
    public LePaidListener paidListener;
    public LeCheckLoginCallback checkLoginCallback;
    public String appId;
    public String appKey;
    public String encryptionKey;

    /**
     * Shared by every bind call, so the rebind after a disconnect reuses these same callbacks.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            binder = service;
            ILeIntermodalService remoteService;
            if (service == null) {
                remoteService = null;
            } else {
                // queryLocalInterface returns the implementation itself when the service lives in
                // this process; otherwise a Stub.Proxy is built to carry calls across processes.
                IInterface localInterface = service.queryLocalInterface(
                        "com.letv.tvos.intermodal.service.ILeIntermodalService");
                remoteService = localInterface != null && localInterface instanceof ILeIntermodalService
                        ? (ILeIntermodalService) localInterface
                        : new ILeIntermodalService.Stub.Proxy(service);
            }
            SdkImpl.this.service = remoteService;
            try {
                // setDebug is sent first, then init with the package name and credentials stored
                // by init. If either remote call throws, the exception is only logged and the
                // service reference is kept.
                SdkImpl.this.service.setDebug(debug);
                SdkImpl.this.service.init(packageName, appId, appKey, encryptionKey);
                Log.i("LeIntermodalSdk", "联运服务初始化成功");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LeIntermodalSdk", "联运服务初始化失败");
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName arg0) {
            Log.e("LeIntermodalSdk", "联运服务断开，重新绑定");

            // Clearing both references makes bind's already-bound check fail, so a fresh
            // bindService is issued with the stored context.
            binder = null;
            service = null;
            bind(context);
        }
    };

    /**
     * Double-checked locking: the first unsynchronized read keeps the common path free of locks,
     * and the second check inside the lock stops two threads from each creating an instance.
     */
    public static SdkImpl getInstance() {
        if (instance == null) {
            synchronized (SdkImpl.class) {
                if (instance == null) {
                    instance = new SdkImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when init has not stored a context, and callers treat true as a reason to stop
     * early.
     */
    public static boolean isContextNull(Context context) {
        if (context == null) {
            Log.e("LeIntermodalSdk", "context 为null，请确认是否调用了init方法！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the service package is missing, so callers read true as a reason to stop.
     * Posting the toast to the main looper lets it be shown whatever thread the caller is on.
     */
    public static boolean checkSdkInstalled(Context context, boolean showToast) {
        if (AppUtils.isInstalledApp(context, "com.letv.tvos.intermodal")) {
            return false;
        } else {
            Log.e("LeIntermodalSdk", "未安装联运服务");
            if (context != null && showToast) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(context,
                        "未安装联运服务"));
            }
            return true;
        }
    }

    /**
     * Uses the same sense as checkSdkInstalled: true means no network is available.
     */
    public static boolean checkNetwork(Context context, boolean showToast) {
        if (NetworkUtils.isAvailable(context)) {
            return false;
        } else {
            Log.e("LeIntermodalSdk", "网络未连接，请检查网络");
            if (context != null && showToast) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(context,
                        "网络未连接，请检查网络"));
            }
            return true;
        }
    }

    /**
     * Drops the service references and reports the lost connection.
     */
    public final void handleDisconnect(Context context, boolean showToast) {
        // Clearing both fields makes bind's already-bound check fail, so the next bind starts a
        // new connection. The stored listener fields are left as they are.
        binder = null;
        service = null;

        Log.e("LeIntermodalSdk", "联运服务已断开，请重新初始化");
        if (context != null && showToast) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(context,
                    "联运服务已断开，请重新初始化"));
        }
    }

    /*******************************************************************************
     * 以下为对外接口实现
     ******************************************************************************/
    @Override
    public final void setDebug(boolean debug) {
        // Only stores the flag; the service receives it when onServiceConnected runs.
        this.debug = debug;
    }

    @Override
    public final void init(final Context context) {
        if (context == null) {
            Log.e("LeIntermodalSdk", "初始化失败：context不能为null");
            return;
        }
        // Reads the three credentials from the manifest meta-data under Le_AppId, Le_AppKey and
        // Le_EncryptionKey; if any comes back null or empty, the overload below rejects the call.
        init(context, SdkUtils.getMetaData(context.getApplicationContext(), "Le_AppId"),
                SdkUtils.getMetaData(context.getApplicationContext(), "Le_AppKey"),
                SdkUtils.getMetaData(context.getApplicationContext(), "Le_EncryptionKey"));
    }

    @Override
    public final void init(Context context, String appId, String appKey, String encryptionKey) {
        // Adds an Android logger to Log2's list and rebuilds the array snapshot while holding the
        // list's lock, so readers of Log2.loggers see a consistent array. This runs on every init
        // call, before the context check.
        AndroidLogger logger = new AndroidLogger();
        if (logger == Log2.NO_OP) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        ArrayList trees = Log2.trees;
        synchronized (trees) {
            trees.add(logger);
            Log2.loggers = (Log2.Logger[]) trees.toArray(new Log2.Logger[trees.size()]);
        }
        if (context == null) {
            Log.e("LeIntermodalSdk", "初始化失败：context不能为null");
            return;
        }

        // The context is stored before the credential check, so a call with empty credentials
        // still passes later isContextNull guards but never binds.
        this.context = context.getApplicationContext();
        // All three values must be non-empty. For example, an empty appKey logs the package name
        // and the three values, then returns without storing any credential or binding.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty
                (encryptionKey)) {
            Log.e("LeIntermodalSdk", "初始化失败：" + context.getApplicationContext().getPackageName
                    () + " "
                    + appId + " " + appKey + " " + encryptionKey);
            return;
        }
        this.appId = appId;
        this.appKey = appKey;
        this.encryptionKey = encryptionKey;

        // The service receives packageName with its requests to identify the calling app.
        this.packageName = context.getApplicationContext().getPackageName();
        bind(context.getApplicationContext());
    }

    @Override
    public final boolean checkSystemAccountStatus() {
        if (isContextNull(context)) {
            return false;
        }

        if (checkSdkInstalled(context, false)) {
            return false;
        }

        try {
            // If the connection has not completed, service is null and this call throws. The catch
            // treats any exception, remote or not, as a lost connection and answers false.
            return service.checkSystemAccountStatus();
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            return false;
        }
    }

    @Override
    public final void login(LeLoginCallback loginCallback) {
        if (isContextNull(context)) {
            return;
        }

        // login and the payment calls pass true so the user sees a toast, while status queries
        // pass false and fail without one.
        if (checkSdkInstalled(context, true)) {
            return;
        }

        if (checkNetwork(context, true)) {
            return;
        }

        // No result is returned here; the callback is kept on the instance. If the remote call
        // fails, the caller gets only the toast from handleDisconnect and the callback is not
        // called.
        this.loginCallback = loginCallback;
        try {
            service.login(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, true);
        }
    }

    @Override
    public final boolean isLogin(String userId) {
        if (isContextNull(context)) {
            return false;
        }

        if (checkSdkInstalled(context, false)) {
            return false;
        }

        try {
            return service.isLogin(userId);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            return false;
        }
    }

    @Override
    public final void checkLoginStatus(String userId, LeCheckLoginCallback checkLoginCallback) {
        if (isContextNull(context)) {
            return;
        }

        // Unlike login, this method calls the callback right away with false and null user info
        // when the package is missing or the remote call fails. A null context returns with no
        // callback.
        if (checkSdkInstalled(context, false)) {
            if (checkLoginCallback != null) {
                checkLoginCallback.onCheckLogin(false, null);
            }
            return;
        }

        this.checkLoginCallback = checkLoginCallback;
        try {
            service.checkLoginStatus(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            if (checkLoginCallback != null) {
                checkLoginCallback.onCheckLogin(false, null);
            }
        }
    }

    @Override
    public final UserInfo getUserInfo(String userId) {
        if (isContextNull(context)) {
            return null;
        }

        if (checkSdkInstalled(context, false)) {
            return null;
        }

        try {
            return service.getUserInfo(userId);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            return null;
        }
    }

    @Override
    public final void getLePaidStatus(String userId, LePaidListener listener) {
        if (isContextNull(context)) {
            return;
        }

        // Every exit after the context check that does not reach the service answers the listener
        // with false, the same value used when the remote call throws.
        if (checkSdkInstalled(context, false)) {
            if (listener != null) {
                listener.onLePaid(false);
            }
            return;
        }

        if (checkNetwork(context, false)) {
            if (listener != null) {
                listener.onLePaid(false);
            }
            return;
        }
        // Replaces any listener from an earlier paid-status request, including one made through
        // the other overload.
        this.paidListener = listener;

        try {
            // This overload sends the given user id together with the package name, while the one
            // below sends only the package name.
            service.obtainLePaidStatus(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            if (listener != null) {
                listener.onLePaid(false);
            }
        }
    }

    @Override
    public final void getLePaidStatus(LePaidListener listener) {
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, false)) {
            if (listener != null) {
                listener.onLePaid(false);
            }
            return;
        }

        if (checkNetwork(context, false)) {
            if (listener != null) {
                listener.onLePaid(false);
            }
            return;
        }
        this.paidListener = listener;

        try {
            service.getLePaidStatus(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            if (listener != null) {
                listener.onLePaid(false);
            }
        }
    }

    @Override
    public final void getLeVipStatus(LeVipListener listener) {
        if (isContextNull(context)) {
            return;
        }

        // Both flags false is the answer for a missing package, no network and a failed call
        // alike.
        if (checkSdkInstalled(context, false)) {
            if (listener != null) {
                listener.onLeVip(false, false);
            }
            return;
        }

        if (checkNetwork(context, false)) {
            if (listener != null) {
                listener.onLeVip(false, false);
            }
            return;
        }
        this.vipListener = listener;

        try {
            service.getLeVipStatus(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, false);
            if (listener != null) {
                listener.onLeVip(false, false);
            }
        }
    }

    @Override
    public final void pay(String userId, String productId, String productName,
                          String productDesc, int continuablePay, String prestoreId,
                          LePayListener listener) {
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, true)) {
            return;
        }

        if (checkNetwork(context, true)) {
            return;
        }

        // Set only after all guards pass, so a rejected pay leaves the previous listener in place.
        this.payListener = listener;
        try {
            // continuablePay is passed through unchanged; the facade's shorter overload fills it
            // with 1.
            service.pay(packageName, userId, productId, productName, productDesc,
                    continuablePay, prestoreId);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, true);
        }
    }

    @Override
    public final void autoRenewal(String prestoreId, String userId, String productId,
                                  String productName, String productDesc, int period, int count,
                                  int continuablePay, String renewSign, String target,
                                  LePayListener listener) {
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, true)) {
            return;
        }

        if (checkNetwork(context, true)) {
            return;
        }

        // auto renewal needs version 55 or later of the service app
        int version = AppUtils.getVersionCode(this.context, "com.letv.tvos.intermodal");
        // For example, version 54 logs the code, shows the toast and returns before payListener is
        // replaced. Unlike the other guards, this toast is shown directly on the calling thread
        // rather than posted to the main looper.
        if (version < 55) {
            Log2.tag("LeIntermodalSdk").unsupported(Integer.valueOf(version));
            ToastUtils.getInstance(this.context).show("您好！当前版本不支持此功能！");
            return;
        }

        this.payListener = listener;
        try {
            // packageName goes first, and prestoreId comes before userId, an order different from
            // this method's parameters.
            service.autoRenewal(packageName, prestoreId, userId, productId, productName, productDesc,
                    period, count, continuablePay, renewSign, target);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, true);
        }
    }

    @Override
    public final void payQRCode(CommonTransferParam commonTransferParam,
                                ResponseCallback responseCallback) {
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, true)) {
            return;
        }

        if (checkNetwork(context, true)) {
            return;
        }

        // An extra gate from VersionChecker; when it fails, the call returns without a message and
        // the response callback is never invoked.
        if (!VersionChecker.isSupported(this.context)) {
            return;
        }
        try {
            // The callback is sent to the service with the request instead of being stored on this
            // instance.
            service.payQRCode(commonTransferParam, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, true);
        }
    }

    @Override
    public final void subscribeQRCode(SubscribeTransferParam subscribeTransferParam,
                                      ResponseCallback responseCallback) {
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, true)) {
            return;
        }

        if (checkNetwork(context, true)) {
            return;
        }

        if (!VersionChecker.isSupported(this.context)) {
            return;
        }
        try {
            service.subscribeQRCode(subscribeTransferParam, responseCallback);
        } catch (Exception e) {
            e.printStackTrace();
            handleDisconnect(this.context, true);
        }
    }

    @Override
    public final void addAccountListener(OnLeAccountListener listener) {
        Log2.tag("LeIntermodalSdkImpl").debug("addAccountListener", new Object[0]);
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, false)) {
            return;
        }

        if (!VersionChecker.isSupported(this.context)) {
            return;
        }
        Log2.tag("LeAccountHelper").debug("addAccountListener", new Object[0]);
        // The observer's listeners are keyed by the identifier the listener creates, and
        // removeAccountListener needs that same identifier.
        if (listener != null) {
            AccountObserver.getInstance().listeners.put(listener.createIdentifier(), listener);
        }
    }

    @Override
    public final void removeAccountListener(String identifier) {
        Log2.tag("LeIntermodalSdkImpl").debug("removeAccountListener: %s", new Object[]{identifier});
        Log2.tag("LeAccountHelper").debug("removeAccountListener:%s", new Object[]{identifier});
        // Needs no context, install or version check, so it can run before init; a null or empty
        // identifier is ignored.
        if (!TextUtils.isEmpty(identifier)) {
            AccountObserver observer = AccountObserver.getInstance();
            if (!TextUtils.isEmpty(identifier)) {
                observer.listeners.remove(identifier);
            }
        }
    }

    @Override
    public final void registerAccountReceiver() {
        Log2.tag("LeIntermodalSdkImpl").debug("registerAccountReceiver", new Object[0]);
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, false)) {
            return;
        }

        if (!VersionChecker.isSupported(this.context)) {
            return;
        }

        Context context = this.context;
        Log2.tag("LeAccountHelper").debug("registerAccountReceiver", new Object[0]);
        // A non-null receiver means registration has already happened, so a repeated call
        // registers neither a second receiver nor a second observer.
        if (AccountManager.getInstance().accountReceiver != null) {
            return;
        }
        AccountManager.getInstance().accountReceiver = new AccountReceiver();
        IntentFilter filter = new IntentFilter();
        // Registers for the account change and logout broadcasts on the application context, so
        // the registration is not tied to an activity.
        filter.addAction("com.letv.tvos.intermodal.account.change");
        filter.addAction("com.letv.tvos.intermodal.account.logout");
        context.getApplicationContext().registerReceiver(AccountManager.getInstance().accountReceiver, filter);
        // The observer is added only when the receiver is newly created, which pairs it with the
        // receiver's lifetime.
        StatusNotifier.getInstance().addObserver(AccountObserver.getInstance());
    }

    @Override
    public final void unregisterAccountReceiver() {
        Log2.tag("LeIntermodalSdkImpl").debug("unregisterAccountReceiver", new Object[0]);
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, false)) {
            return;
        }

        if (!VersionChecker.isSupported(this.context)) {
            return;
        }
        Context context = this.context;
        Log2.tag("LeAccountHelper").debug("unregisterAccountReceiver", new Object[0]);
        // Unregisters only when a receiver is held, then clears it so registerAccountReceiver can
        // create a new one. The observer is removed whether or not a receiver was held.
        if (AccountManager.getInstance().accountReceiver != null) {
            context.getApplicationContext().unregisterReceiver(AccountManager.getInstance().accountReceiver);
            AccountManager.getInstance().accountReceiver = null;
        }
        StatusNotifier.getInstance().deleteObserver(AccountObserver.getInstance());
    }

    /*******************************************************************************
     * 以下为内部实现
     *******************************************************************************/
    @Override
    public final void bind(Context context) {
        // Called from init and from onServiceDisconnected; the guards repeat here because the
        // rebind path does not go through init.
        if (isContextNull(context)) {
            return;
        }

        if (checkSdkInstalled(context, false)) {
            return;
        }

        // A live binder together with a service object means a connection already exists, so a
        // second init does not bind twice.
        if (binder != null && binder.isBinderAlive() && service != null) {
            Log.i("LeIntermodalSdk", "重复初始化");
            return;
        }

        // Naming both the package and the action makes the intent explicit for bindService, and
        // BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent();
        intent.setPackage("com.letv.tvos.intermodal");
        intent.setAction("com.letv.tvos.intermodal.service");
        try {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // bindService can throw, for example a SecurityException; the failure is only logged,
            // and service stays null.
            e.printStackTrace();
            Log.e("LeIntermodalSdk", "初始化失败：服务绑定失败");
        }
    }
}
