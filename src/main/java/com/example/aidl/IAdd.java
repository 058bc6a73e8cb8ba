/*
 * Binder interface for an add operation plus listener registration, split into a Stub that
 * receives transactions and a Proxy that sends them. asInterface returns the object itself when
 * the binder lives in this process and wraps a remote binder in a Proxy otherwise. Each Proxy call
 * writes the interface token and then its arguments in a fixed order. onTransact reads them back
 * in the same order under the matching code, so Proxy and Stub must change together.
 */
package com.example.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Adding service of the binder pool, with listeners told on every add. Written by hand in the
 * form the AIDL tool generates.
 */
public interface IAdd extends IInterface {

    int add(int num1, int num2) throws RemoteException;

    void registerListener(IAddListenerCallBack listener) throws RemoteException;

    void unregisterListener(IAddListenerCallBack listener) throws RemoteException;

    abstract class Stub extends Binder implements IAdd {
        /**
         * Written as the interface token and checked by enforceInterface. Both sides must use the
         * same string.
         */
        private static final String DESCRIPTOR = "com.example.aidl.IAdd";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow method order. Both ends of a call must
         * use the same numbering.
         */
        static final int TRANSACTION_add = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it within the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAdd asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Callers in the same process get the Stub directly and skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAdd) {
                return (IAdd) iin;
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
                    // Answers a descriptor query with the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_add: {
                    // Throws when the caller's token differs, so a mismatched interface fails
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int num1 = data.readInt();
                    int num2 = data.readInt();
                    int result = this.add(num1, num2);
                    // The no-exception header goes before the result, because Proxy.readException
                    // reads it first.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder and is turned back into an
                    // IAddListenerCallBack, which is a Proxy when it lives in another process. A
                    // null binder gives null.
                    this.registerListener(IAddListenerCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterListener(IAddListenerCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAdd {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int add(int num1, int num2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(num1);
                    data.writeInt(num2);
                    // Flags 0 make a synchronous call that blocks until the reply is written.
                    mRemote.transact(TRANSACTION_add, data, reply, 0);
                    // Rethrows an exception reported by the remote side before the result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Parcels come from a pool and are returned in finally, even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(IAddListenerCallBack listener) throws RemoteException {
                transactListener(TRANSACTION_registerListener, listener);
            }

            @Override
            public void unregisterListener(IAddListenerCallBack listener) throws RemoteException {
                transactListener(TRANSACTION_unregisterListener, listener);
            }

            /**
             * Register and unregister share this body. Only the code differs, and no reply value
             * is read.
             */
            private void transactListener(int code, IAddListenerCallBack listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
