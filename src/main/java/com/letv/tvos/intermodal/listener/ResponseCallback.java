/*
 * Defines a two-method Binder callback, onSuccess with a ResponseSuccess or onFailure with an
 * error code and text, that can cross process boundaries. Stub is the receiving side: onTransact
 * unpacks each incoming Parcel and calls the matching method on the implementing subclass. Proxy
 * is the sending side: it writes the interface token and arguments into a Parcel, transacts them
 * to the remote binder and waits for the reply. asInterface chooses between the local object and a
 * Proxy, and one static default implementation can take calls the remote side does not handle.
 */
package com.letv.tvos.intermodal.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.tvos.intermodal.network.model.ResponseSuccess;

public interface ResponseCallback extends IInterface {

    abstract class Stub extends Binder implements ResponseCallback {

        /**
         * Token written first by Proxy and checked by enforceInterface in onTransact; both sides
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.letv.tvos.intermodal.listener.ResponseCallback";

        /**
         * Transaction codes must be numbered identically on both sides: onSuccess is
         * FIRST_CALL_TRANSACTION and onFailure the next code.
         */
        public static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_onFailure = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder living in this process returns the Stub itself, so calls skip
         * parceling; any other binder is wrapped in a Proxy.
         */
        public static ResponseCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ResponseCallback))) {
                return ((ResponseCallback) iin);
            }
            return new ResponseCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor; codes not listed here go to
            // Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    ResponseSuccess _arg0;
                    // A leading int of 1 means a ResponseSuccess follows and 0 means null,
                    // mirroring the flag Proxy.onSuccess writes.
                    if ((0 != data.readInt())) {
                        _arg0 = ResponseSuccess.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onSuccess(_arg0);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads the int and then the string, the exact order Proxy.onFailure writes
                    // them; swapping either side garbles the arguments.
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onFailure(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements ResponseCallback {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(ResponseSuccess responseSuccess) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((responseSuccess != null)) {
                        _data.writeInt(1);
                        responseSuccess.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a two-way call, so the caller blocks until the other side
                    // replies.
                    boolean _status = remote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // transact returns false when the remote does not handle the code; only then,
                    // and only if a default implementation is set, the call goes to it instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(responseSuccess);
                        return;
                    }
                    // Rethrows on this side any exception the remote side reported in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode, String desc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(desc);
                    boolean _status = remote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFailure(errorCode, desc);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One fallback shared by every Proxy in the process.
             */
            public static ResponseCallback sDefaultImpl;

        }

        /**
         * Can succeed only once: after a non-null impl is stored, any further call throws; passing
         * null returns false and leaves the slot open.
         */
        public static boolean setDefaultImpl(ResponseCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ResponseCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    void onSuccess(ResponseSuccess responseSuccess) throws RemoteException;

    void onFailure(int errorCode, String desc) throws RemoteException;

}
