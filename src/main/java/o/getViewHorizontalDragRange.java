/*
 * Binder interface for Room's multi-instance invalidation service, with a server-side stub and a
 * client proxy. The stub unpacks each parcel by transaction code. Code 1 registers a callback and
 * returns a client id, 2 unregisters it, and 3 broadcasts table invalidations. The proxy writes
 * the same arguments under the same descriptor token and sends them to the remote binder. When
 * transact returns false and a default implementation is set, the proxy calls that instead. Codes
 * and argument order must match on both sides.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface getViewHorizontalDragRange extends IInterface {
    /** Broadcasts an invalidation of the given tables. */
    void IconCompatParcelizer(int clientId, String[] tables) throws RemoteException;

    /** Registers a callback and returns its client id. */
    int RemoteActionCompatParcelizer(MultiInstanceInvalidationCallback callback, String name) throws
            RemoteException;

    /** Unregisters a callback. */
    void read(MultiInstanceInvalidationCallback callback, int clientId) throws
            RemoteException;

    abstract class IconCompatParcelizer extends Binder implements getViewHorizontalDragRange {

        public IconCompatParcelizer() {
            // attachInterface lets queryLocalInterface return this object for the descriptor, so
            // callers in the same process can call it without parceling.
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws
                RemoteException {
            switch (code) {
                // Descriptor queries are answered with the descriptor string itself.
                case INTERFACE_TRANSACTION:
                    reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                case 1:
                    // enforceInterface throws SecurityException when the parcel's token is not
                    // this descriptor.
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Arguments are read in the order the proxy wrote them: the callback binder,
                    // wrapped by MultiInstanceInvalidationCallback.Stub.asInterface, then the
                    // name.
                    int clientId = this.RemoteActionCompatParcelizer(MultiInstanceInvalidationCallback.Stub.asInterface(data
                            .readStrongBinder()), data.readString());
                    reply.writeNoException();
                    reply.writeInt(clientId);
                    return true;
                case 2:
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    this.read(MultiInstanceInvalidationCallback.Stub.asInterface(data
                            .readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // No reply is written, matching the proxy's one-way call, which passes a null
                    // reply parcel.
                    this.IconCompatParcelizer(data.readInt(), data.createStringArray());
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy over the remote binder. asBinder returns that remote binder, not this
         * object.
         */
        static final class write implements getViewHorizontalDragRange {
            private IBinder remote;
            /**
             * Fallback used only when transact returns false.
             */
            private static getViewHorizontalDragRange defaultImpl;

            write(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int RemoteActionCompatParcelizer(MultiInstanceInvalidationCallback callback, String name) throws
                    RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int k;
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder rather than failing.
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    obtain.writeString(name);
                    // If transact succeeds, or no fallback is set, the reply is read.
                    // readException rethrows any exception the service reported, and the next int
                    // is the client id.
                    if (this.remote.transact(1, obtain, obtain2, 0) || defaultImpl
                            == null) {
                        obtain2.readException();
                        k = obtain2.readInt();
                        return k;
                    }
                    k = defaultImpl.RemoteActionCompatParcelizer(callback, name);
                } finally {
                    // Both parcels are recycled in finally, so this also happens after the
                    // fallback call or a thrown exception.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return k;
            }

            @Override
            public void read(MultiInstanceInvalidationCallback callback, int clientId) throws
                    RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    obtain.writeInt(clientId);
                    if (this.remote.transact(2, obtain, obtain2, 0) || defaultImpl
                            == null) {
                        obtain2.readException();
                        return;
                    }
                    defaultImpl.read(callback, clientId);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void IconCompatParcelizer(int clientId, String[] tables) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(clientId);
                    obtain.writeStringArray(tables);
                    // Flag 1 is FLAG_ONEWAY, so the call does not wait and has no reply. Only the
                    // request parcel is obtained and recycled.
                    if (!this.remote.transact(3, obtain, null, 1) && defaultImpl != null) {
                        defaultImpl.IconCompatParcelizer(clientId, tables);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }


    }
}
