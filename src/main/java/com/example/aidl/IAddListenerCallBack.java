/*
 * Binder interface for one call with no arguments, in Stub and Proxy form. The Proxy sends only
 * the interface token under TRANSACTION_callBack and waits for the reply. The Stub checks the
 * token and runs callBack. asInterface gives the local object or a Proxy, depending on whether the
 * binder is in this process.
 */
package com.example.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that IAdd calls on every add. Written by hand in the form the AIDL tool generates.
 */
public interface IAddListenerCallBack extends IInterface {

    void callBack() throws RemoteException;

    abstract class Stub extends Binder implements IAddListenerCallBack {
        private static final String DESCRIPTOR = "com.example.aidl.IAddListenerCallBack";

        /**
         * The only code handled. Any other code goes to Binder.onTransact.
         */
        static final int TRANSACTION_callBack = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers under DESCRIPTOR, so the asInterface lookup finds this object in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAddListenerCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process lookup returns the Stub itself, so callBack runs as a direct method
            // call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAddListenerCallBack) {
                return (IAddListenerCallBack) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callBack: {
                    // Rejects a call whose token is not this interface's descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    this.callBack();
                    // Nothing is returned apart from the exception header that readException
                    // expects.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAddListenerCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void callBack() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Synchronous: the caller blocks until callBack returns in the other process.
                    mRemote.transact(TRANSACTION_callBack, data, reply, 0);
                    // Rethrows an exception reported by the remote side.
                    reply.readException();
                } finally {
                    // Parcels go back to the pool whether or not transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
