/*
 * A Callable that assembles a gtb from the settings, a shared etb store, a new dd9 client, the
 * context and the executor. The store is a process-wide instance cached through a WeakReference
 * and guarded by the etb class lock. It is created from the "com.google.android.gms.appid"
 * preferences only when no cached instance is still reachable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TokenFetchTask implements Callable {

    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final n77 settings;
    public final xj3 installations;
    public final FirebaseMessaging messaging;
    public final gk3 identity;

    public TokenFetchTask(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, n77 settings, xj3 installations, FirebaseMessaging firebaseMessaging, gk3 identity) {
        this.context = context;
        this.executor = scheduledThreadPoolExecutor;
        this.settings = settings;
        this.installations = installations;
        this.messaging = firebaseMessaging;
        this.identity = identity;
    }

    @Override
    public final Object call() {
        etb store;
        // Holding the class lock means concurrent calls create at most one store while a cached
        // one is still reachable.
        synchronized (etb.class) {
            Reference reference = etb.b;
            if (reference != null) {
                store = (etb) reference.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new etb();
                // The store is locked during initialization of its a field, matching the lock
                // taken on the store instance.
                synchronized (store) {
                    store.a = dd9.d(sharedPreferences, this.executor);
                }
                // Cached weakly so the store can be shared until it is collected.
                etb.b = new WeakReference<>(store);
            }
        }
        // Each call builds a new client that carries the identity, installations and messaging
        // objects. Only the store is shared between calls.
        dd9 client = new dd9();
        client.a = this.identity;
        client.b = this.installations;
        client.c = this.messaging;
        return new gtb(this.settings, store, client, this.context, this.executor);
    }
}
