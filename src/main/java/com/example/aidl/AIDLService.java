/*
 * Bound service behind IWebViewManager. Clients add UserInfo objects, read a snapshot of
 * everything added so far, and register IWebViewListener callbacks. Each accepted add is first
 * appended and then broadcast to every registered listener. The listener list is killed in
 * onDestroy.
 */
package com.example.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AIDL示例服务：保存客户端添加的UserInfo，每次添加后通知已注册的IWebViewListener
 */
public class AIDLService extends Service {
    private static final String TAG = "AIDLService";

    //binder线程可能同时访问
    private final CopyOnWriteArrayList<UserInfo> mUserInfoList = new CopyOnWriteArrayList<>();
    /**
     * RemoteCallbackList matches listeners by their binder and drops any listener whose process
     * dies.
     */
    private final RemoteCallbackList<IWebViewListener> mListenerList = new RemoteCallbackList<>();

    private final IWebViewManager.Stub mBinder = new IWebViewManager.Stub() {
        @Override
        public List<UserInfo> getUserInfoList() throws RemoteException {
            // Returns a copy, so the caller never holds the live list.
            return new ArrayList<>(mUserInfoList);
        }

        @Override
        public void addUserInfo(UserInfo userInfo) throws RemoteException {
            // A null add is ignored: nothing is stored and no one is notified.
            if (userInfo == null) {
                return;
            }
            mUserInfoList.add(userInfo);
            notifyUserInfoChange(userInfo);
        }

        @Override
        public void registerListener(IWebViewListener listener) throws RemoteException {
            mListenerList.register(listener);
        }

        @Override
        public void unregisterListener(IWebViewListener listener) throws RemoteException {
            mListenerList.unregister(listener);
        }
    };

    /**
     * synchronized because beginBroadcast cannot be nested. A second binder thread adding at the
     * same time would otherwise start a broadcast before finishBroadcast has run.
     */
    private synchronized void notifyUserInfoChange(UserInfo userInfo) {
        int count = mListenerList.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                mListenerList.getBroadcastItem(i).onUserInfoChange(userInfo);
            } catch (RemoteException e) {
                // A listener that fails is logged and skipped, so the remaining listeners still
                // get the call.
                Log.e(TAG, "onUserInfoChange failed", e);
            }
        }
        // Must follow every beginBroadcast, or the next broadcast cannot start.
        mListenerList.finishBroadcast();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // kill unregisters every listener and refuses later registrations.
        mListenerList.kill();
        super.onDestroy();
    }
}
