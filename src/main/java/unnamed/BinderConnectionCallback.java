/*
 * Checks and reports the outcome of binding a Google Play services client. isReady checks the
 * bound IBinder against the client and, if every check passes, calls the client's connected
 * callback with an optional throttling-config bundle. onConnectionFailed passes a ConnectionResult
 * to the client's failure listener. Both methods read and write fields on the one client object
 * given to the constructor, which also goes to ConnectionStateHolder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

public final class BinderConnectionCallback extends ConnectionStateHolder {
    public final com.google.android.gms.common.internal.a client;
    public final IBinder service;

    public BinderConnectionCallback(com.google.android.gms.common.internal.a client, int connectionState, IBinder service, Bundle callbackArgs, int requestId) {
        super(client, connectionState, callbackArgs, requestId);
        this.client = client;
        this.service = service;
    }

    @Override
    public final boolean isReady() {
        String interfaceDescriptor;
        // A RemoteException while asking for the descriptor makes isReady return false rather than
        // propagate.
        try {
            IBinder service = this.service;
            Checks.checkNotNull(service);
            interfaceDescriptor = service.getInterfaceDescriptor();
        } catch (RemoteException e) {
            return false;
        }
        com.google.android.gms.common.internal.a gmsClient = this.client;
        // The descriptor must equal the string from client.j() exactly. A null descriptor never
        // matches, because String.equals(null) is false.
        if (!gmsClient.j().equals(interfaceDescriptor)) {
            int expectedLength = gmsClient.j().length();
            int actualLength = String.valueOf(interfaceDescriptor).length();
            new StringBuilder(expectedLength + 34 + actualLength);
            return false;
        }
        IInterface queryLocalInterface = gmsClient.a(this.service);
        if (queryLocalInterface == null) {
            return false;
        }
        int flags = this.flags;
        // Only one of the two s(...) calls, with first argument 2 or 3, has to return true. The
        // second runs only when the first fails, and both get the flags inherited from
        // ConnectionStateHolder.
        if (!gmsClient.s(2, 4, queryLocalInterface, flags) && !gmsClient.s(3, 4, queryLocalInterface, flags)) {
            return false;
        }
        Bundle bundle = null;
        // Cleared only after every check has passed and before the connected callback runs, so a
        // failed check leaves t as it was.
        gmsClient.t = null;
        ConnectionInfo connectionInfo = gmsClient.u;
        ThrottlingConfig throttlingConfig;
        if (connectionInfo == null) {
            throttlingConfig = null;
        } else {
            throttlingConfig = connectionInfo.throttlingConfig;
        }
        // The bundle stays null unless u holds a throttling config. In that case the config is
        // turned into bytes under a fixed key, so the callback may receive either null or a
        // one-entry bundle.
        if (throttlingConfig != null) {
            bundle = new Bundle();
            bundle.putByteArray("com.google.android.gms.common.internal.CONNECTION_THROTTLING_CONFIG", ParcelBytes.toByteArray(throttlingConfig));
        }
        // The connected callback is optional: once the checks have passed, true is returned even
        // when n is null.
        TaggedHolder taggedHolder = gmsClient.n;
        if (taggedHolder != null) {
            ((ConnectedCallback) taggedHolder.payload).onConnected(bundle);
        }
        return true;
    }

    /**
     * The result goes to the listener held in client.o unchanged. When that holder is null, the
     * failure is dropped.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        FailureListenerHolder listenerHolder = this.client.o;
        if (listenerHolder != null) {
            ((FailureCallback) listenerHolder.listener).onConnectionFailed(result);
        }
        System.currentTimeMillis();
    }
}
