/*
 * Binder IPC interface with one call, which carries an array of invalidated table names. Stub is
 * the receiving side: onTransact checks the interface token and then calls the implementer's
 * onInvalidation. Proxy is the sending side: it packs the same token and array into a one-way
 * transaction. asInterface returns the local Stub when the binder lives in this process and
 * otherwise wraps the binder in a Proxy.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        static final class Proxy implements MultiInstanceInvalidationCallback {
            private static MultiInstanceInvalidationCallback sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final void onInvalidation(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token written here is what Stub.onTransact checks with enforceInterface,
                    // so both sides must use the same descriptor string.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // Flag 1 makes the call one-way, so no reply parcel is passed. If transact
                    // returns false and a static default implementation has been set, the call
                    // runs on that implementation instead.
                    if (!this.remote.transact(1, data, null, 1) && sDefaultImpl != null) {
                        sDefaultImpl.onInvalidation(tables);
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the Stub is in this process, so it is called
            // directly with no marshalling.
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin == null || !(iin instanceof MultiInstanceInvalidationCallback)) {
                return new Proxy(obj);
            }
            return (MultiInstanceInvalidationCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Throws if the parcel's token does not match, so data packed for another
                // interface is not read as a table array.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                onInvalidation(data.createStringArray());
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
        }
    }
}
