/*
 * Bound service whose onBind returns one BinderPool.BinderPoolImpl, created with the service and
 * handed to every bind.
 */
package com.example.aidl.pool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binder连接池服务：只返回一个IBinderPool，客户端再按类型查询IAdd/ISub
 */
public class BinderPoolService extends Service {
    private final IBinder mBinderPool = new BinderPool.BinderPoolImpl();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinderPool;
    }
}
