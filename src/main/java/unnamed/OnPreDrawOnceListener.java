/*
 * Runs an action once, just before the view's next draw, and then unregisters itself both from the
 * view tree observer and as an attach-state listener. install registers one instance for both
 * roles. If the view is detached before that draw, the listener unregisters without running the
 * action. Removing a listener from a dead ViewTreeObserver throws, so a dead saved observer is
 * replaced by the view's current one, and the saved reference is refreshed whenever the view is
 * attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public static void install(View view, Runnable action) {
        // A null view is passed to Failures.raise instead of failing later inside
        // getViewTreeObserver.
        if (view == null) {
            Failures.raise("view == null");
            return;
        }
        OnPreDrawOnceListener onPreDrawOnceListener = new OnPreDrawOnceListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(onPreDrawOnceListener);
        view.addOnAttachStateChangeListener(onPreDrawOnceListener);
    }

    public OnPreDrawOnceListener(View v, Runnable action) {
        this.view = v;
        this.observer = v.getViewTreeObserver();
        this.action = action;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the current draw go ahead after the action has run.
        return true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View v) {
        this.observer = v.getViewTreeObserver();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View v) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
