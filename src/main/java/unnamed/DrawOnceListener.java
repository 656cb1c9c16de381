/*
 * Runs a draw action once, on the main thread, after the view's first draw. install registers the
 * listener with the view's tree observer. On the first onDraw the stored view is cleared
 * atomically, a GlobalLayoutHook is attached to it, and the action is posted to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class DrawOnceListener implements ViewTreeObserver.OnDrawListener {

    public final Handler handler;
    public final AtomicReference<View> viewRef;
    public final DrawAction action;

    public DrawOnceListener(View view, DrawAction action) {
        handler = new Handler(Looper.getMainLooper());
        viewRef = new AtomicReference<>(view);
        this.action = action;
    }
    
    public static void install(View view, DrawAction action) {
        DrawOnceListener listener = new DrawOnceListener(view, action);
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        // getAndSet lets only one onDraw call see the view; every later call finds null and
        // returns here.
        View target = viewRef.getAndSet(null);
        if (target == null) {
            return;
        }
        target.getViewTreeObserver()
              .addOnGlobalLayoutListener(
                      new GlobalLayoutHook(this, target));
        // Posting to the front runs the action ahead of other queued main-thread messages.
        handler.postAtFrontOfQueue(action);
    }
}
