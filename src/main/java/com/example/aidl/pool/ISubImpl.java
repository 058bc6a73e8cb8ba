/*
 * Server side of the ISub AIDL interface; sub returns num1 minus num2, wrapping on int overflow.
 */
package com.example.aidl.pool;

import android.os.RemoteException;

import com.example.aidl.ISub;

public class ISubImpl extends ISub.Stub {

    @Override
    public int sub(int num1, int num2) throws RemoteException {
        return num1 - num2;
    }
}
