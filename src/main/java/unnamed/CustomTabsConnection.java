/*
 * Turns a newly bound service binder into a ww4 and hands it, paired with the component name in an
 * AdCallback, to the subclass through onSessionConnected. appContext must be non-null by the time
 * the connection fires; otherwise Errors.stateError is called and no callback runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps the binder of a connected Custom Tabs service into a client.
 */
public abstract class CustomTabsConnection implements ServiceConnection {
    /**
     * Must be set before onServiceConnected runs; nothing in this class assigns it.
     */
    public Context appContext;

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        if (this.appContext != null) {
            final int code = vw4.a;
            ww4 service;
            // A null binder yields a null service, which is still wrapped and passed on.
            if (binder == null) {
                service = null;
            } else {
                // An in-process object registered under the descriptor ww4.c is used directly when
                // it is a ww4, so no proxy is needed.
                final IInterface local = binder.queryLocalInterface(ww4.c);
                if (local != null && local instanceof ww4) {
                    service = (ww4) local;
                } else {
                    // Remote binder: talk to it through a proxy.
                    final uw4 proxy = new uw4();
                    // The proxy keeps the raw binder in its field a.
                    proxy.a = binder;
                    service = proxy;
                }
            }
            this.onSessionConnected(componentName, new AdCallback(service, componentName));
            return;
        }
        // Reached only when appContext is null.
        Errors.stateError("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public abstract void onSessionConnected(final ComponentName p0, final AdCallback p1);
}
