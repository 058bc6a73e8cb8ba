/*
 * Service-side IAdd that returns the sum of two ints and, on each add, calls every registered
 * IAddListenerCallBack. Listeners are kept in a RemoteCallbackList, which matches callbacks by
 * their binder and drops those whose process dies. callBack wraps its loop in beginBroadcast and
 * finishBroadcast.
 */
package com.example.aidl.pool;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.example.aidl.IAdd;
import com.example.aidl.IAddListenerCallBack;

public class IAddImpl extends IAdd.Stub {

    /**
     * RemoteCallbackList keys entries by binder, so unregistering with another proxy for the same
     * remote callback still removes it.
     */
    private final RemoteCallbackList<IAddListenerCallBack> mListenerList = new RemoteCallbackList<>();

    @Override
    public int add(int num1, int num2) throws RemoteException {
        showCurThreadName("add");
        // Listeners are notified before the sum is returned; for example, add(3,2) runs the
        // broadcast and then returns 5.
        callBack();
        return num1 + num2;
    }

    @Override
    public void registerListener(IAddListenerCallBack listener) throws RemoteException {
        showCurThreadName("registerListener");
        mListenerList.register(listener);

        Log.i("lch", "IAddImpl 注册listener : " + getListenerSize());
    }

    @Override
    public void unregisterListener(IAddListenerCallBack listener) throws RemoteException {
        showCurThreadName("unregisterListener");

        Log.i("lch","IAddImpl 反注册listener前: "+getListenerSize());
        mListenerList.unregister(listener);
        Log.i("lch","IAddImpl 反注册listener后: "+getListenerSize());

    }

    /**
     * 回调方法
     */
    public void callBack() {

        Log.i("lch","callBack  listener size: "+getListenerSize());
        // beginBroadcast takes a snapshot and returns its size. Each call must be matched by
        // finishBroadcast, and broadcasts cannot be nested.
        int num = mListenerList.beginBroadcast();
        Log.i("lch","IAddImpl callBack size: "+num);
        for (int i = 0; i < num; i++) {
            // Valid indices run from 0 to num - 1 of the snapshot taken above.
            IAddListenerCallBack listener = mListenerList.getBroadcastItem(i);
            if (listener != null) {
               try {
                   showCurThreadName("callBack");
                   listener.callBack();
               }catch (RemoteException e){
                   e.printStackTrace();
               }
            }
        }
        mListenerList.finishBroadcast();
    }

    public int getListenerSize() {
        // Reads the registered count without starting a broadcast, so it may be called at any time.
        return mListenerList.getRegisteredCallbackCount();
    }


    public void showCurThreadName(String tag){
        Log.i("lch","IAddImpl    "+tag+"线程名="+Thread.currentThread().getName());
    }
}
