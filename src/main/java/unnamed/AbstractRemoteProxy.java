/*
 * Wraps a remote IBinder as a client-side proxy. Callers build a request with newRequestParcel,
 * which writes the interface token first, and pass it to transact, transactSafe or transactOneWay.
 * Each of these sends it synchronously and rethrows any exception the remote side wrote into the
 * reply. All three recycle the request parcel whether the call succeeds or fails. transact and
 * transactSafe return the reply, which the caller must recycle; transactOneWay recycles the reply
 * itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractRemoteProxy implements IInterface {
    public final String interfaceDescriptor;
    public final byte mode;
    public final IBinder remote;

    public AbstractRemoteProxy(IBinder binder, String descriptor, byte mode) {
        this.mode = mode;
        this.remote = binder;
        this.interfaceDescriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        switch (this.mode) {
            case 0:
                return this.remote;
            default:
                return this.remote;
        }
    }

    /**
     * Flags 0 make the call wait for the remote reply, and readException throws if the remote side
     * recorded an exception. On a RuntimeException the reply is recycled before rethrowing. The
     * request is recycled in finally, so a caller must not touch it after this call.
     */
    public Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel newRequestParcel() {
        switch (this.mode) {
            case 0:
                Parcel request = Parcel.obtain();
                request.writeInterfaceToken(this.interfaceDescriptor);
                return request;
            default:
                Parcel otherRequest = Parcel.obtain();
                otherRequest.writeInterfaceToken(this.interfaceDescriptor);
                return otherRequest;
        }
    }

    /**
     * Same flow as transact, but it declares no checked exception: any Throwable, RemoteException
     * included, is rethrown as is through sneakyThrow.
     */
    public Parcel transactSafe(Parcel parcel, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Waits for and checks the reply like transact, then recycles both parcels in finally, so the
     * caller receives nothing and owns no parcel afterward.
     */
    public void transactOneWay(Parcel parcel, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
