// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// the AIDL interface of the on-device LeEco intermodal service. Its wire contract belongs to the
// device app and cannot be had, so the proxy answers every call with a RemoteException: SdkImpl
// then reports not signed in, not paid and no VIP.
package com.letv.tvos.intermodal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.letv.tvos.intermodal.listener.ResponseCallback;
import com.letv.tvos.intermodal.login.model.UserInfo;
import com.letv.tvos.intermodal.model.CommonTransferParam;
import com.letv.tvos.intermodal.model.SubscribeTransferParam;

/**
 * Declares the calls the client makes on the on-device service, with a nested Stub and Proxy in
 * the shape AIDL generates; the Stub here adds no transaction handling of its own, so a Binder
 * built from it answers no service call.
 */
public interface ILeIntermodalService extends IInterface {
    void setDebug(boolean debug) throws RemoteException;

    void init(String packageName, String appId, String appKey, String encryptionKey) throws RemoteException;

    boolean checkSystemAccountStatus() throws RemoteException;

    void login(String packageName) throws RemoteException;

    boolean isLogin(String userId) throws RemoteException;

    void checkLoginStatus(String packageName) throws RemoteException;

    UserInfo getUserInfo(String userId) throws RemoteException;

    void obtainLePaidStatus(String userId, String packageName) throws RemoteException;

    void getLePaidStatus(String packageName) throws RemoteException;

    void getLeVipStatus(String packageName) throws RemoteException;

    void pay(String packageName, String userId, String productId, String productName,
             String productDesc, int continuablePay, String prestoreId) throws RemoteException;

    void autoRenewal(String packageName, String prestoreId, String userId, String productId,
                     String productName, String productDesc, int period, int count,
                     int continuablePay, String renewSign, String target) throws RemoteException;

    void payQRCode(CommonTransferParam param, ResponseCallback callback) throws RemoteException;

    void subscribeQRCode(SubscribeTransferParam param, ResponseCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ILeIntermodalService {
        /**
         * An AIDL-generated proxy writes each call's arguments into a Parcel and sends them with
         * mRemote.transact; this one never uses mRemote except to return it from asBinder.
         */
        public static class Proxy implements ILeIntermodalService {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private static RemoteException unavailable() {
                return new RemoteException("LeEco intermodal service contract not available");
            }

            @Override
            public void setDebug(boolean debug) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void init(String packageName, String appId, String appKey, String encryptionKey) throws RemoteException {
                throw unavailable();
            }

            @Override
            public boolean checkSystemAccountStatus() throws RemoteException {
                throw unavailable();
            }

            @Override
            public void login(String packageName) throws RemoteException {
                throw unavailable();
            }

            @Override
            public boolean isLogin(String userId) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void checkLoginStatus(String packageName) throws RemoteException {
                throw unavailable();
            }

            @Override
            public UserInfo getUserInfo(String userId) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void obtainLePaidStatus(String userId, String packageName) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void getLePaidStatus(String packageName) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void getLeVipStatus(String packageName) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void pay(String packageName, String userId, String productId, String productName,
                            String productDesc, int continuablePay, String prestoreId) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void autoRenewal(String packageName, String prestoreId, String userId, String productId,
                                    String productName, String productDesc, int period, int count,
                                    int continuablePay, String renewSign, String target) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void payQRCode(CommonTransferParam param, ResponseCallback callback) throws RemoteException {
                throw unavailable();
            }

            @Override
            public void subscribeQRCode(SubscribeTransferParam param, ResponseCallback callback) throws RemoteException {
                throw unavailable();
            }
        }
    }
}
