/*
 * Binder interface for one int operation, sub, in Stub and Proxy form. The Proxy writes the token,
 * then num1, then num2, and reads an int after the exception header. The Stub reads the two ints
 * in the same order, calls sub and writes the result. Callers in the same process skip parceling,
 * because asInterface returns the local Stub.
 */
package com.example.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Subtracting service of the binder pool. Written by hand in the form the AIDL tool generates.
 */
public interface ISub extends IInterface {

    int sub(int num1, int num2) throws RemoteException;

    abstract class Stub extends Binder implements ISub {
        private static final String DESCRIPTOR = "com.example.aidl.ISub";

        /**
         * The only code handled. Any other code goes to Binder.onTransact.
         */
        static final int TRANSACTION_sub = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers under DESCRIPTOR for the same-process lookup in asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISub asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISub) {
                return (ISub) iin;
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
                case TRANSACTION_sub: {
                    // Rejects a call whose token is not this interface's descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    // num1 is read first because the Proxy writes it first. Swapping the reads
                    // would swap the operands, so sub(5, 3) would arrive as sub(3, 5).
                    int num1 = data.readInt();
                    int num2 = data.readInt();
                    int result = this.sub(num1, num2);
                    // The header comes before the result, matching the Proxy's readException then
                    // readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISub {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int sub(int num1, int num2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(num1);
                    data.writeInt(num2);
                    // Blocks until the remote sub returns.
                    mRemote.transact(TRANSACTION_sub, data, reply, 0);
                    reply.readException();
                    // Reads the result only after readException has rethrown any remote failure.
                    return reply.readInt();
                } finally {
                    // Parcels return to the pool in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
