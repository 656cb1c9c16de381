/*
 * Client-side binder proxy: it holds the remote IBinder and sends a parcel to it under a given
 * transaction code, returning the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteServiceApi, IInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The data parcel is recycled in every case, so callers must not reuse it; on success the
     * caller owns the returned reply and must recycle it.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, data, obtain, 0);
            // Turns an exception written into the reply by the remote side into one thrown here.
            obtain.readException();
        } catch (RuntimeException runtimeException) {
            // A runtime failure recycles the reply before rethrowing, since it will not be
            // returned.
            obtain.recycle();
            throw runtimeException;
        } finally {
            data.recycle();
        }
        return obtain;
    }
}
