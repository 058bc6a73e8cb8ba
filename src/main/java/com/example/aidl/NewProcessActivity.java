/*
 * Binds to AIDLService, and on connection registers mIWebViewListener, adds one UserInfo and
 * fetches the user list through IWebViewManager. The connection callback sets mIWebViewManager,
 * and onServiceDisconnected clears it. onDestroy unregisters the listener while the remote binder
 * is alive and then unbinds. The listener is a Stub object, so the service can call back into this
 * process through its binder.
 */
package com.example.aidl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import com.boosoo.kcktv.R;
import com.pc.BaseApplication;

import java.util.List;

public class NewProcessActivity extends Activity {
    Button mBtnAdd;
    Button mBtnSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_pool);
        mBtnAdd = findViewById(R.id.add_btn);
        mBtnSub = findViewById(R.id.sub_btn);

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        Intent intent = new Intent(this,AIDLService.class);
        // BIND_AUTO_CREATE starts the service if needed. mIWebViewManager stays null until
        // onServiceConnected runs.
        bindService(intent, mServiceConnection,Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The remote call is skipped when there is no connection or when the service's binder has
        // died. unbindService still runs in every case.
        if (mIWebViewManager != null && mIWebViewManager.asBinder().isBinderAlive()) {
            try {
                mIWebViewManager.unregisterListener(mIWebViewListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    private IWebViewManager mIWebViewManager;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the service object itself if the service runs in this process,
            // and a Proxy otherwise.
            mIWebViewManager = IWebViewManager.Stub.asInterface(service);
            try {
                try {
                    mIWebViewManager.registerListener(mIWebViewListener);

                    UserInfo userInfo = new UserInfo("客户端添加到服务器的userInfo");
                    mIWebViewManager.addUserInfo(userInfo);

                    List<UserInfo> userInfoList = mIWebViewManager.getUserInfoList();
                    // The outer catch also handles non-remote exceptions thrown in this block, for
                    // example a NullPointerException from iterating a null list.
                    for (UserInfo info:userInfoList) {

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field here makes onDestroy skip the unregister call.
            mIWebViewManager = null;
        }
    };

    IWebViewListener mIWebViewListener = new IWebViewListener.Stub() {
        @Override
        public void onUserInfoChange(UserInfo userInfo) throws RemoteException {
            // When the service is in another process, this method runs on a binder thread rather
            // than the main thread.
            showCurThreadName("onUserInfoChange");

            // The Runnable is posted to the handler from BaseApplication, so its body runs on that
            // handler's thread instead of the binder thread.
            BaseApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {

                }
            });


        }
    };

    public void showCurThreadName(String tag) {
        String thName = Thread.currentThread().getName();

    }
}
