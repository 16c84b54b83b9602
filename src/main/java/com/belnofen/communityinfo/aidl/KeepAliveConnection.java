/*
 * Defines a binder interface that has no calls of its own beyond its identity, in the AIDL
 * stub-and-proxy shape. A service returns a Stub subclass as its binder, and clients pass the
 * binder they receive to asInterface. asInterface hands back the local object when it lives in the
 * same process and otherwise wraps the remote binder in a Proxy. The only transaction handled here
 * is the interface query, which is answered with the descriptor.
 */
package com.belnofen.communityinfo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KeepAliveConnection extends IInterface {
    abstract class Stub extends Binder implements KeepAliveConnection {
        /**
         * Both sides must use this exact string, because queryLocalInterface and the interface
         * query are matched against it.
         */
        private static final String DESCRIPTOR = "com.belnofen.communityinfo.aidl.KeepAliveConnection";


        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.belnofen.communityinfo.aidl.KeepAliveConnection interface,
         * generating a proxy if needed.
         */
        public static KeepAliveConnection asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof KeepAliveConnection))) {
                return ((KeepAliveConnection) iin);
            }
            // Remote binder: the proxy only stores it, since the interface has no calls to
            // marshal.
            return new com.belnofen.communityinfo.aidl.KeepAliveConnection.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements KeepAliveConnection {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
