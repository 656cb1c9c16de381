/*
 * An Executor whose behaviour is fixed by a kind byte. Kind 0 posts to the main-thread handler,
 * kind 2 starts a new Thread, and kinds 1, 3 and any other value run the task inline on the
 * caller's thread. getInstance lazily creates one shared kind-0 executor and records the
 * application context in the static appContext.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    /**
     * volatile so that a thread reading instance outside the lock sees a fully constructed
     * executor.
     */
    public static volatile DispatchExecutor instance;
    /**
     * Set once, inside getInstance's lock, just before the singleton is published.
     */
    public static Context appContext;
    public static final DispatchExecutor IMMEDIATE = new DispatchExecutor((byte) 1);
    public static final DispatchExecutor INLINE = new DispatchExecutor((byte) 3);
    public final byte kind;

    public DispatchExecutor(byte kind) {
        this.kind = kind;
    }

    /**
     * Uses double-checked locking. The fast path returns the published instance without locking.
     * Inside the lock the field is read again, so two racing first calls still create only one
     * executor.
     */
    public static DispatchExecutor getInstance(Context context) {
        DispatchExecutor dispatchExecutor = instance;
        if (dispatchExecutor == null) {
            synchronized (DispatchExecutor.class) {
                dispatchExecutor = instance;
                if (dispatchExecutor == null) {
                    // Only the application context is kept, not the caller's context, and
                    // checkNotNull rejects a null one before it is stored.
                    Context applicationContext = context.getApplicationContext();
                    FlowBuilder.checkNotNull(applicationContext);
                    appContext = applicationContext;
                    DispatchExecutor dispatchExecutor2 = new DispatchExecutor((byte) 0);
                    instance = dispatchExecutor2;
                    dispatchExecutor = dispatchExecutor2;
                }
            }
        }
        return dispatchExecutor;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Kind 0 defers the task to the main looper and kind 2 to a fresh thread. Every other kind
        // runs it synchronously before execute returns.
        switch (this.kind) {
            case 0:
                MainThreadHolder.MAIN_HANDLER.post(runnable);
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                new Thread(runnable).start();
                return;
            case 3:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
