/*
 * Wraps a remote binder as an IInterface and sends request parcels to it. A caller gets a parcel
 * from createRequest, which already holds the interface token, writes its arguments, and then
 * passes it to transact for a one-way call or to transactForReply for a call that waits for the
 * answer. Both send methods recycle the request parcel, so it must not be touched afterwards.
 * Checked exceptions from the binder are rethrown without being declared.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BaseProxy implements IInterface {
    public final byte classId;
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor, byte classId) {
        this.classId = classId;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        if (this.classId != 0) {
            return this.remote;
        }
        return this.remote;
    }

    public void transact(Parcel parcel) {
        try {
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
                // without waiting for the remote side.
                this.remote.transact(1, parcel, null, 1);
            } finally {
                // The request is recycled even when the transaction throws.
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Parcel createRequest() {
        Parcel request = Parcel.obtain();
        // The token goes first so the receiving side can check that the request names the
        // interface it serves.
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    public void transactForReply(Parcel parcel, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply, so a remote
                // failure surfaces here as the caller's exception.
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
