/*
 * Abstract base that records a client, a code, an extras bundle and flags, starting with the
 * result marked ready and no connection in progress; subclasses decide readiness and handle a
 * failed connection result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionStateHolder {

    public final com.google.android.gms.common.internal.a client;
    public Boolean resultReady;
    public boolean connecting;
    public final com.google.android.gms.common.internal.a fallbackClient;
    public final int errorCode;
    public final Bundle extras;
    public final int flags;

    public ConnectionStateHolder(com.google.android.gms.common.internal.a client, int i, Bundle bundle, int flags) {
        this.client = client;
        // Both client fields start as the same object passed in.
        fallbackClient = client;
        resultReady = Boolean.TRUE;
        connecting = false;
        errorCode = i;
        extras = bundle;
        this.flags = flags;
    }

    public abstract boolean isReady();

    public abstract void onConnectionFailed(ConnectionResult connectionResult);
}
