/*
 * Process-wide singleton that binds to BinderPoolService and hands out IBinder objects by type
 * code over a single IBinderPool connection. The constructor binds and then blocks on a
 * CountDownLatch until onServiceConnected stores the remote pool and counts down, so getInstance
 * returns only after the first connection or an interrupt. A death recipient rebinds if the
 * service process dies. BinderPoolImpl is the service-side pool that builds the binders.
 */
package com.example.aidl.pool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.example.aidl.IBinderPool;
import com.pc.BaseApplication;

import java.util.concurrent.CountDownLatch;

public class BinderPool {
    /******************常量值与服务端的常量值保持一致******************/
    public static final int TYPE_BINDER_ADD = 0;
    public static final int TYPE_BINDER_SUB = 1;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    private static volatile BinderPool mInstance;

    /**
     * This static reference is written by the connection and death callbacks and read by
     * queryBinder.
     */
    private static IBinderPool mBinderPool;

    private Context mContext;

    /*****************服务连接******************/
    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinderPool = IBinderPool.Stub.asInterface(service);
            /*****死亡订阅******/
            try {
                // linkToDeath makes binderDied run if the service process dies. It throws
                // RemoteException if that process is already gone.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient,0);
            }catch (RemoteException e){
                e.printStackTrace();
            }

            // Releases the thread that is blocked in binderPoolService.
            mCountDownLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /*****死亡订阅对象******/
    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        /**逻辑
         * 解绑旧的链接
         * 置空远程引用
         * 与服务重新绑定
         * */
        public void binderDied() {

            // The recipient is unlinked before the reference is dropped. binderPoolService then
            // creates a new latch, binds again and waits.
            mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient,0);
            mBinderPool = null;
            binderPoolService();
        }
    };
    /****线程同步******/
    private CountDownLatch mCountDownLatch;

    private BinderPool() {
        mContext = BaseApplication.getAppContext();

        binderPoolService();
    }
    public static BinderPool getInstance(){

        /***这一部分是双重锁***/
        if (null == mInstance){
            synchronized (BinderPool.class){
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (null == mInstance){
                    mInstance = new BinderPool();
                }
            }
        }

        return mInstance;
    }


    /*****启动Service******/
    private synchronized void binderPoolService(){
        /*绑定上了就闭锁减一*/
        /**初始化时设置CountDownLatch为1*/
        mCountDownLatch = new CountDownLatch(1);

        /***********启动服务**********/
        Intent intent = new Intent(mContext,BinderPoolService.class);
        // A fresh latch of count 1 is made before each bind, so each wait is tied to its own
        // connection.
        mContext.bindService(intent,mBinderPoolConnection,Context.BIND_AUTO_CREATE);

        try {
            // await blocks until onServiceConnected counts down. ServiceConnection callbacks
            // arrive on the main thread, so this must be called from another thread. If the wait
            // is interrupted, it returns with mBinderPool possibly still null.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * After this runs, queryBinder returns null until a new bind completes.
     */
    public synchronized void unBinderPoolService(){
        mContext.unbindService(mBinderPoolConnection);
        mBinderPool = null;
    }


    /***********查询Binder******************/
    public IBinder queryBinder(int binderCode){
        IBinder iBinder = null;
        // mBinderPool is null before connection, after unBinderPoolService, and between a service
        // death and the reconnect; queryBinder returns null in those cases.
        if (null != mBinderPool){
            try {
                iBinder = mBinderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return iBinder;
    }



    /**
     * Every query builds a new binder, so two queries for TYPE_BINDER_ADD give separate IAddImpl
     * objects, each with its own listener list.
     */
    public static class BinderPoolImpl extends IBinderPool.Stub{
        public IBinder queryBinder(int binderCode) throws RemoteException {
            IBinder binder = null;
            switch (binderCode){
                case TYPE_BINDER_ADD:
                    binder = new IAddImpl();
                    break;
                case TYPE_BINDER_SUB:
                    binder = new ISubImpl();
                    break;
                    default:
                        break;
            }
            return binder;
        }
    }

}
