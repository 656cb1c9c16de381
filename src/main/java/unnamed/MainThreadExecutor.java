/*
 * Executor whose behaviour depends on kind. Kind 0, and any unlisted kind, posts to a MainHandler;
 * kind 1 wraps the runnable in RunnableWrapper and passes it to a delegate Executor; kind 2 posts
 * to the handler of a HandlerHolder. The delegate's type must match the kind or the cast in
 * execute fails.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final byte kind;
    public final Object delegate;
    public MainThreadExecutor(Looper looper) {
        this.kind = 0;
        this.delegate = new MainHandler(looper, (byte) 2);
    }
    public MainThreadExecutor() {
        // Kind 3 has no case of its own, so it takes the default branch and posts to the
        // main-looper handler.
        this.kind = 3;
        MainHandler handler = new MainHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.delegate = handler;
    }
    public MainThreadExecutor(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    @Override
    public final void execute(Runnable runnable) {

        switch ((int) this.kind) {
            case 0:
            default:
                ((MainHandler) this.delegate).post(runnable);

                return;
            case 1:
                ((Executor) this.delegate).execute(new RunnableWrapper(runnable, (byte) 0));

                return;
            case 2:
                ((HandlerHolder) this.delegate).handler.post(runnable);

                return;
        }
    }
}
