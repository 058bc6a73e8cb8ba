/*
 * Defines a Binder contract for reading and adding UserInfo records and for registering
 * IWebViewListener objects, with a Stub side that receives calls and a Proxy side that sends them.
 * A caller passes an IBinder to Stub.asInterface, which returns the in-process object when the
 * binder is local and otherwise wraps it in a Proxy. Each Proxy method writes the interface token
 * and its arguments into a Parcel, calls transact with a numbered code, and then reads back the
 * exception status and any result. onTransact decodes the same layout in the same order and calls
 * the concrete implementation. A shared default implementation in Proxy.sDefaultImpl handles a
 * call whenever transact returns false.
 */
package com.example.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IWebViewManager extends IInterface {

    List<UserInfo> getUserInfoList() throws RemoteException;

    void addUserInfo(UserInfo userInfo) throws RemoteException;

    void registerListener(IWebViewListener listener) throws RemoteException;

    void unregisterListener(IWebViewListener listener) throws RemoteException;


    abstract class Stub extends Binder implements IWebViewManager {
        /**
         * Every Proxy call writes DESCRIPTOR as the interface token and every Stub case checks it
         * with enforceInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.example.aidl.IWebViewManager";

        /**
         * The transaction codes must match between Proxy and onTransact; changing one side alone
         * sends calls to the wrong method.
         */
        static final int TRANSACTION_getUserInfoList = 1;
        static final int TRANSACTION_addUserInfo = 2;
        static final int TRANSACTION_registerListener = 3;
        static final int TRANSACTION_unregisterListener = 4;

        public Stub() {
            // attachInterface stores this object under DESCRIPTOR, so queryLocalInterface in
            // asInterface finds it for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWebViewManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder in this process that was
            // attached with DESCRIPTOR; such calls then go straight to the object without any
            // parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IWebViewManager))) {
                return ((IWebViewManager) iin);
            }

            // A remote binder gets a new Proxy on every call; the Proxy holds no state except the
            // binder itself.
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's query for the descriptor, and it is
                // answered without enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getUserInfoList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<UserInfo> userInfos = this.getUserInfoList();
                    // writeNoException must come before the result, because the Proxy calls
                    // readException before it reads the list.
                    reply.writeNoException();
                    // writeTypedList writes a length followed by the items, using -1 for a null
                    // list, and createTypedArrayList on the Proxy side reads that layout back.
                    reply.writeTypedList(userInfos);
                    return true;
                }
                case TRANSACTION_addUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    UserInfo userInfo;
                    // A leading int marks presence: 0 means null, and any other value means a
                    // flattened UserInfo follows. This mirrors the 1 or 0 written by
                    // Proxy.addUserInfo.
                    if ((0 != data.readInt())) {
                        userInfo = UserInfo.CREATOR.createFromParcel(data);
                    } else {
                        userInfo = null;
                    }
                    this.addUserInfo(userInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWebViewListener listener;
                    // The listener arrives as a strong binder and is rebuilt as an
                    // IWebViewListener, so the service receives a callable handle rather than a
                    // copied object.
                    listener = IWebViewListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWebViewListener listener;
                    listener = IWebViewListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that no case handles fall through to Binder.onTransact, which handles the
            // framework's own codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Once a default is stored, any later call throws, even a call with null. A null argument
         * before that point stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IWebViewManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IWebViewManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWebViewManager {
            /**
             * sDefaultImpl is static state shared by every Proxy, and it is read only when
             * transact returns false.
             */
            public static IWebViewManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List<UserInfo> getUserInfoList() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<UserInfo> result;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getUserInfoList, parcel, reply, 0);
                    // transact returns false when the remote side did not handle the code. In that
                    // case the call goes to the default implementation, if one is set, and the
                    // reply is not read.
                    if (!status && IWebViewManager.Stub.getDefaultImpl() != null) {
                        return IWebViewManager.Stub.getDefaultImpl().getUserInfoList();
                    }
                    // readException rethrows any exception that the Stub reported, before the list
                    // is decoded.
                    reply.readException();
                    result = reply.createTypedArrayList(UserInfo.CREATOR);
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public void addUserInfo(UserInfo userInfo) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // The UserInfo is sent as 1 followed by its flattened form, or as a lone 0
                    // when it is null.
                    if ((userInfo != null)) {
                        parcel.writeInt(1);
                        userInfo.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean status = mRemote.transact(Stub.TRANSACTION_addUserInfo, parcel, reply, 0);
                    if (!status && IWebViewManager.Stub.getDefaultImpl() != null) {
                        IWebViewManager.Stub.getDefaultImpl().addUserInfo(userInfo);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void registerListener(IWebViewListener listener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than skipped, so the Stub
                    // still reads one binder slot.
                    parcel.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean status = mRemote.transact(Stub.TRANSACTION_registerListener, parcel, reply, 0);
                    if (!status && IWebViewManager.Stub.getDefaultImpl() != null) {
                        IWebViewManager.Stub.getDefaultImpl().registerListener(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterListener(IWebViewListener listener) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean status = mRemote.transact(Stub.TRANSACTION_unregisterListener, parcel, reply, 0);
                    if (!status && IWebViewManager.Stub.getDefaultImpl() != null) {
                        IWebViewManager.Stub.getDefaultImpl().unregisterListener(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Default is a no-op implementation: getUserInfoList and asBinder return null, and the void
     * methods do nothing. It can be passed to setDefaultImpl.
     */
    class Default implements IWebViewManager {

        @Override
        public List<UserInfo> getUserInfoList() throws RemoteException {
            return null;
        }

        @Override
        public void addUserInfo(UserInfo userInfo) throws RemoteException {

        }

        @Override
        public void registerListener(IWebViewListener listener) throws RemoteException {

        }

        @Override
        public void unregisterListener(IWebViewListener listener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
