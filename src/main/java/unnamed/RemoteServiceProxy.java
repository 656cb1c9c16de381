/*
 * RemoteService binder proxy; all behaviour comes from AbstractRemoteProxy, built with the given
 * binder, string and byte.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends AbstractRemoteProxy implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
