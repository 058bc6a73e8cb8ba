/*
 * Binder callback carrying one nullable UserInfo, in Stub and Proxy form. The Proxy writes a
 * presence flag, either 1 followed by the parceled UserInfo or 0 on its own. The Stub reads the
 * flag to decide whether to rebuild the object through UserInfo.CREATOR. writeToParcel and CREATOR
 * must therefore handle the same fields in the same order.
 */
package com.example.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from AIDLService to its clients when a UserInfo is added. Written by hand in the form
 * the AIDL tool generates (see IWebViewManager).
 */
public interface IWebViewListener extends IInterface {

    void onUserInfoChange(UserInfo userInfo) throws RemoteException;

    abstract class Stub extends Binder implements IWebViewListener {
        private static final String DESCRIPTOR = "com.example.aidl.IWebViewListener";

        /**
         * The only code handled. Any other code goes to Binder.onTransact.
         */
        static final int TRANSACTION_onUserInfoChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers under DESCRIPTOR, so a listener in the service's own process is called
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWebViewListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process lookup returns the Stub itself, so the UserInfo is passed without
            // parceling.
            if (iin instanceof IWebViewListener) {
                return (IWebViewListener) iin;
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
                case TRANSACTION_onUserInfoChange: {
                    // Rejects a call whose token is not this interface's descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 gives null and nothing more is read. Any nonzero flag has
                    // CREATOR read the object's fields next.
                    UserInfo userInfo = (0 != data.readInt()) ? UserInfo.CREATOR.createFromParcel(data) : null;
                    this.onUserInfoChange(userInfo);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWebViewListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onUserInfoChange(UserInfo userInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (userInfo != null) {
                        data.writeInt(1);
                        // The object is written inline right after the flag, with flags 0.
                        userInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Synchronous call. When the listener lives in another process, the broadcast
                    // loop in AIDLService waits on each listener in turn.
                    mRemote.transact(TRANSACTION_onUserInfoChange, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels return to the pool in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
