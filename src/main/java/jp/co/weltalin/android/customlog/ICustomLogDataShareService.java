/*
 * Binder interface for sharing the Duid map across processes. getDuid returns a map, and setDuid
 * sends a storage key and a boot time in milliseconds and returns a success flag. Stub is the
 * service-side base that unmarshals incoming transactions into these two methods. Proxy2 marshals
 * the same calls over a remote IBinder, and Default returns null and false.
 */
package jp.co.weltalin.android.customlog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ICustomLogDataShareService extends IInterface {
    String DESCRIPTOR = "jp.co.weltalin.android.customlog.ICustomLogDataShareService";

    Map getDuid() throws RemoteException;

    boolean setDuid(String storageKey, long sdkBootTimeMs) throws RemoteException;

    abstract class Stub extends Binder implements ICustomLogDataShareService {
        /**
         * These codes must match the literals Proxy2 passes to transact: 1 for getDuid, 2 for
         * setDuid.
         */
        static final int TRANSACTION_getDuid = 1;
        static final int TRANSACTION_setDuid = 2;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            attachInterface(this, "jp.co.weltalin.android.customlog.ICustomLogDataShareService");
        }

        public static ICustomLogDataShareService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process the local Stub is returned and calls are direct; otherwise a
            // Proxy2 wraps the binder so each call goes through transact.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("jp.co.weltalin.android.customlog.ICustomLogDataShareService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ICustomLogDataShareService)) ? new Proxy2(iBinder) : (ICustomLogDataShareService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Codes 1 to 16777215 are Binder's FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION
            // range, where the caller's interface token is checked; system codes skip the check
            // and go to Binder's handler.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("jp.co.weltalin.android.customlog.ICustomLogDataShareService");
            }
            if (code == 1) {
                Map duid = getDuid();
                parcel2.writeNoException();
                parcel2.writeMap(duid);
                return true;
            } else if (code == 2) {
                // Arguments are read string first, then long, the order Proxy2.setDuid writes
                // them.
                boolean duid2 = setDuid(parcel.readString(), parcel.readLong());
                parcel2.writeNoException();
                // The boolean travels as an int, 1 or 0, which Proxy2 turns back into true for any
                // non-zero value.
                parcel2.writeInt(duid2 ? 1 : 0);
                return true;
            } else {
                return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        public static final class Proxy2 implements ICustomLogDataShareService {
            public final IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Map getDuid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous; readException rethrows any exception the
                    // service wrote before the result is read.
                    remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // readHashMap uses this class's loader to rebuild values in the map.
                    return obtain2.readHashMap(Proxy2.class.getClassLoader());
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or reading throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean setDuid(String storageKey, long sdkBootTimeMs) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(storageKey);
                    obtain.writeLong(sdkBootTimeMs);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation with no binder, a null map from getDuid and false from setDuid.
     */
    class Default implements ICustomLogDataShareService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Map getDuid() {
            return null;
        }

        @Override
        public boolean setDuid(String storageKey, long sdkBootTimeMs) {
            return false;
        }
    }
}
