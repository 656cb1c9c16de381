/*
 * Binder client proxy with two calls that each send a wrapper, a string, an int and a second
 * wrapper, then get back a binder wrapped as a RemoteHandle. The two calls differ only in
 * transaction code, 2 versus 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxyV1 extends AbstractRemoteProxy {
    public final RemoteHandle newLocalInstance(HandleWrapper handleWrapper, String str, int i, HandleWrapper handleWrapper2) throws RemoteException {
        // The write order must match the order in which the remote side reads.
        Parcel newRequestParcel = newRequestParcel();
        ParcelHelper.writeWrapper(newRequestParcel, handleWrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        ParcelHelper.writeWrapper(newRequestParcel, handleWrapper2);
        Parcel transact = transact(newRequestParcel, 2);
        // The reply is recycled only after the binder has been read from it; a RemoteException
        // from transact propagates to the caller.
        RemoteHandle wrapper = HandleWrapper.fromBinder(transact.readStrongBinder());
        transact.recycle();
        return wrapper;
    }

    public final RemoteHandle newRemoteInstance(HandleWrapper handleWrapper, String str, int i, HandleWrapper handleWrapper2) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelHelper.writeWrapper(newRequestParcel, handleWrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        ParcelHelper.writeWrapper(newRequestParcel, handleWrapper2);
        Parcel transact = transact(newRequestParcel, 3);
        RemoteHandle wrapper = HandleWrapper.fromBinder(transact.readStrongBinder());
        transact.recycle();
        return wrapper;
    }

    public RemoteServiceProxyV1(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
