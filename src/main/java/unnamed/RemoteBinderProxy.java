/*
 * Remote service proxy that returns whatever binder was stored in remote; remote is null until
 * something assigns it.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy implements RemoteService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
