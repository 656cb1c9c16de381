/*
 * Binder proxy with no members of its own; constructor arguments go straight to
 * AbstractRemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxyV2 extends AbstractRemoteProxy implements RemoteServiceInterface {
    public RemoteProxyV2(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
