/*
 * Gets sub and add binders from BinderPool on a worker thread and registers mListenerCallBack with
 * the add binder. Button clicks call add(3,2) or sub(3,2) and show the result in a toast.
 * onDestroy unregisters the callback from the same add binder.
 */
package com.example.aidl.pool;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.boosoo.kcktv.R;
import com.example.aidl.IAdd;
import com.example.aidl.IAddListenerCallBack;
import com.example.aidl.ISub;
import com.pc.chbase.utils.ToastUtils;

public class BinderPoolActivity extends Activity implements View.OnClickListener{
    Button mBtnAdd;
    Button mBtnSub;

    BinderPool mBinderPool;
    IAdd mAddImpl;
    ISub mSubImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_pool);
        mBtnAdd = findViewById(R.id.add_btn);
        mBtnSub = findViewById(R.id.sub_btn);

        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
        getBinderPool();
    }

    /** 获取一个Binder结合对象, 以及注册回调对象 */
    private void getBinderPool() {
        // BinderPool.getInstance can block until the pool service connects, so it runs on a new
        // thread. mAddImpl and mSubImpl are set on that thread and read on the main thread in
        // onClick.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBinderPool = BinderPool.getInstance();
                // asInterface is the Stub's static method reached through the subclass name. It
                // turns the queried binder into a callable interface.
                mSubImpl = ISubImpl.asInterface(mBinderPool.queryBinder(BinderPool.TYPE_BINDER_SUB));
                mAddImpl = IAddImpl.asInterface(mBinderPool.queryBinder(BinderPool.TYPE_BINDER_ADD));

                try {
                    mAddImpl.registerListener(mListenerCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public void onClick(View v) {


        try {
            // The fields stay null until the worker thread fills them, so clicks before that do
            // nothing.
            if (v == mBtnAdd && mAddImpl != null){
               // For 3 and 2 this shows 5. IAddImpl.add calls every registered callback before it
               // returns the sum.
               int add = mAddImpl.add(3,2);
                ToastUtils.show(String.valueOf(add));
            }
            if (v == mBtnSub && mSubImpl != null){
                ToastUtils.show(String.valueOf(mSubImpl.sub(3,2)));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mAddImpl != null) {
                // The same callback object that was registered is passed here, which lets
                // RemoteCallbackList match it by its binder.
                mAddImpl.unregisterListener(mListenerCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /** 服务端回调*/
    IAddListenerCallBack mListenerCallBack = new IAddListenerCallBack.Stub() {
        @Override
        public void callBack() throws RemoteException {
            // This method runs when IAddImpl.callBack broadcasts, which happens on each add call.
            showCurThreadName("callBack");
            Log.i("lch", "BinderPoolActivity 回调callBack方法");
        }
    };

    public void showCurThreadName(String tag){
        String thName = Thread.currentThread().getName();

    }
}
