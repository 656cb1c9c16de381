/*
 * Obtains a shared login token, first from local storage and otherwise by binding to the
 * shared-data service in each package listed by the share state, with a 10-second timeout. fetch
 * stores the callback and posts the timeout task, then either completes at once with a stored
 * token or starts the bindings. complete unbinds every connection, saves any returned snonce,
 * cancels the timeout, passes the result to the callback, and then clears context, callback and
 * handler. finish wraps complete with the finished flag so one fetch delivers one result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public final class SharedTokenFetcher {
    public ArrayList connections;
    public Context context;
    public boolean finished;
    public TokenCallback callback;

    public final AccountSecretStore storage;
    public final ShareState repository;
    public final TokenLogger logger;
    public int boundCount;
    public SharedToken result;

    public Handler timeoutHandler;
    public SharedToken pendingResult;
    public final TaskDispatcher timeoutTask;
    public byte mode;

    /**
     * context must be non-null; the shared ContextStore keeps only its application context.
     */
    public SharedTokenFetcher(Context context) {
        this.timeoutTask = new TaskDispatcher(this, (byte) 28);
        this.context = context;
        this.storage = AccountSecretStore.getInstance();
        // Lazily create the shared store, guarded by double-checked locking.
        ContextStore store = CoroutineUtils.contextStore;
        if (store == null) {
            synchronized (CoroutineUtils.lock) {
                // Re-read inside the lock so that a store created by another thread while this one
                // waited is reused rather than replaced.
                store = CoroutineUtils.contextStore;
                if (store == null) {
                    Context applicationContext = context.getApplicationContext();
                    store = new ContextStore(applicationContext, (byte) 5);
                    CoroutineUtils.contextStore = store;
                }
            }
        }
        this.repository = new ShareState(store);
        this.logger = new TokenLogger(context, YJLoginManager.getInstance().f());
    }

    /**
     * Runs under the object lock. Unbinding and snonce saving happen only while context is set,
     * and the later steps check for null, so a second call after the first has cleared the fields
     * does nothing visible.
     */
    public final void complete(SharedToken result) {
        synchronized (this) {
            if (this.context != null) {
                unbindServices();
                synchronized (this) {
                    if (result != null) {
                        // Only a non-empty snonce is saved; a null result still unbinds and still
                        // reaches the callback as null.
                        if (!TextUtils.isEmpty(result.snonce)) {
                            this.storage.saveSnonce(this.context, result.snonce);
                        }
                    }
                }
            }
            if (this.timeoutHandler != null) {
                this.timeoutHandler.removeCallbacks(this.timeoutTask);
            }
            if (this.callback != null) {
                this.callback.onResult(result);
            }
            this.timeoutHandler = null;
            this.callback = null;
            this.context = null;
        }
    }

    public final synchronized void finish(SharedToken result) {
        // Only the first result after fetch reset the flag is passed on; later calls are ignored.
        if (!this.finished) {
            this.finished = true;
            complete(result);
        }
    }

    public final void fetch(TokenCallback callback, int mode) {
        this.callback = callback;
        // new Handler() binds to the calling thread's Looper, so fetch must run on a thread that
        // has one; the timeout task fires after 10000 ms unless complete removes it first.
        Handler handler = new Handler();
        this.timeoutHandler = handler;
        handler.postDelayed(this.timeoutTask, 10000);
        // mode is kept as a byte, so values outside -128 to 127 wrap around.
        this.mode = (byte) mode;
        this.finished = false;
        this.boundCount = 0;
        String accessToken = this.storage.getAccessToken(this.context);
        SharedToken sharedToken = null;
        if (!TextUtils.isEmpty(accessToken)) {
            sharedToken = new SharedToken(this.storage.getSnonce(this.context), accessToken);
        }
        // A stored access token skips the service lookup entirely, and complete removes the
        // timeout that was just posted.
        if (sharedToken != null) {
            complete(sharedToken);
            return;
        }
        final ArrayList packageNames = this.repository.getPackageNames();
        this.connections = new ArrayList();
        boolean errorLogged = false;
        Iterator it = packageNames.iterator();
        while (it.hasNext()) {
            String packageName = (String) it.next();
            try {
                TokenServiceConnection tokenServiceConnection = new TokenServiceConnection(this, this);
                Intent intent = new Intent(SharedDataService.class.getName());
                intent.setClassName(packageName, SharedDataService.class.getName());
                // The connection is added to connections whether or not the bind succeeds, while
                // boundCount counts only successful binds.
                if (this.context.bindService(intent, tokenServiceConnection, Context.BIND_AUTO_CREATE)) {
                    this.boundCount++;
                }
                this.connections.add(tokenServiceConnection);
            } catch (Exception e) {
                // Only the first failure in a call is logged; later ones are caught silently.
                if (!errorLogged) {
                    this.logger.error("getShared:bindService", e);
                }
                e.getMessage();
                errorLogged = true;
            }
        }
        // With no successful binding, for example an empty package list, the callback gets null at
        // once.
        if (this.boundCount == 0) {
            complete(null);
        }
    }

    /**
     * Each unbind failure is caught per connection so that the remaining connections are still
     * unbound, and only the first failure is logged; context must be set whenever connections is
     * non-null.
     */
    public final synchronized void unbindServices() {
        boolean errorLogged = false;
        if (this.connections == null) {
            return;
        }
        Iterator it = this.connections.iterator();
        while (it.hasNext()) {
            TokenServiceConnection tokenServiceConnection = (TokenServiceConnection) it.next();
            try {
                this.context.unbindService(tokenServiceConnection);
            } catch (Exception e) {
                if (!errorLogged) {
                    this.logger.error("getShared:unbindService", e);
                }
                e.getMessage();
                errorLogged = true;
            }
        }
    }
}
