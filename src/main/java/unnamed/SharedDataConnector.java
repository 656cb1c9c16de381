/*
 * Binds to the SharedDataService class inside every package the shared token store lists, and
 * tears those bindings down again. bindServices stores the listener, starts a 10-second timeout on
 * a Handler and counts the binds that succeed, unbinding at once if none do. unbindServices
 * unbinds each connection, cancels the timeout, releases the listener and clears context, handler
 * and callback. It must follow bindServices, which creates the connection list, and it ends the
 * connector's use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public final class SharedDataConnector {
    public Context context;
    public int boundCount = 0;
    public Handler handler;
    public SharedDataListener callback;
    public boolean connecting;
    public ArrayList connections;
    public final ShareState tokenStore;
    public final ShareLogger logger;
    /**
     * Posted by bindServices and removed by unbindServices, so it fires only if teardown has not
     * happened within the delay.
     */
    public final TaskDispatcher timeoutTask = new TaskDispatcher(this, (byte) 23);

    public SharedDataConnector(Context context) {
        this.context = context;
        // the store is created once and shared by all connectors
        ContextStore store = SharedStoreProvider.store;
        // Checked again under the lock so racing constructors create one store; it keeps the
        // application context rather than the caller's.
        if (store == null) {
            synchronized (SharedStoreProvider.LOCK) {
                store = SharedStoreProvider.store;
                if (store == null) {
                    Context applicationContext = context.getApplicationContext();
                    store = new ContextStore(applicationContext, (byte) 5);
                    SharedStoreProvider.store = store;
                }
            }
        }
        tokenStore = new ShareState(store);
        String s = YJLoginManager.getInstance().f();
        logger = new ShareLogger(context, s);
    }

    public final synchronized void unbindServices() {
        if (this.context != null) {
            boolean logged = false;
            for (SharedDataConnection connection : (ArrayList<SharedDataConnection>) this.connections) {
                // Each unbind is tried separately, so one failing connection does not stop the
                // others.
                try {
                    this.context.unbindService(connection);
                } catch (Exception e) {
                    // only the first failure is logged
                    if (!logged) {
                        this.logger.logError("deleteShared:unbindService", e);
                    }
                    e.getMessage();
                    logged = true;
                }
            }
        }
        Handler b = this.handler;
        if (b != null) {
            // Cancels the pending timeout so it cannot run after teardown.
            b.removeCallbacks(this.timeoutTask);
        }
        SharedDataListener z = this.callback;
        if (z != null) {
            z.release();
        }
        this.handler = null;
        this.callback = null;
        this.context = null;
    }

    public final void bindServices(SharedDataListener listener) {
        this.callback = listener;
        // A no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one.
        this.handler = new Handler();
        this.handler.postDelayed(this.timeoutTask, 10000L);
        boolean logged = false;
        this.connecting = false;
        ArrayList packageNames = this.tokenStore.getAllThePackageNames();
        this.connections = new ArrayList<>();
        for (String nextPackageName : (ArrayList<String>) packageNames) {
            try {
                SharedDataConnection sharedDataConnection = new SharedDataConnection(this, this);
                Intent intent = new Intent();
                String className = SharedDataService.class.getName();
                intent.setClassName(nextPackageName, className);
                // BIND_AUTO_CREATE starts the service if needed; only a true result counts toward
                // boundCount.
                boolean canBind = this.context.bindService(intent, sharedDataConnection, Context.BIND_AUTO_CREATE);

                if (canBind) {
                    this.boundCount++;
                }
                // The connection is kept even when bindService returned false, so unbindServices
                // also tries it.
                this.connections.add(sharedDataConnection);
            } catch (Exception e2) {
                // only the first failure is logged
                if (!logged) {
                    this.logger.logError("deleteShared:bindService", e2);
                }
                e2.getMessage();
                logged = true;
            }
        }
        // When nothing bound, teardown runs immediately, cancelling the timeout and releasing the
        // listener.
        if (this.boundCount == 0) {
            unbindServices();
        }
    }
}
