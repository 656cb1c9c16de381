/*
 * Reacts to a HostActivity's lifecycle in one of two modes fixed by the kind byte at construction.
 * Kind 0 cancels pending input on the decor view at ON_STOP, and any other kind tears down
 * activity-held state at ON_DESTROY. Each mode ignores every other event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class ActivityLifecycleObserver2 implements LifecycleObserver {
    /**
     * Selects the branch in onStateChanged: 0 is the stop handler, and every other value is the
     * destroy handler.
     */
    public final byte kind;
    public final HostActivity activity;

    public ActivityLifecycleObserver2(HostActivity hostActivity, byte kind) {
        this.kind = kind;
        this.activity = hostActivity;
    }

    @Override
    public final void onStateChanged(Lifecycle lifecycle, LifecycleEvent lifecycleEvent) {
        byte kind = this.kind;
        HostActivity hostActivity = this.activity;
        switch (kind) {
            case 0:
                // Drop input events still queued for the window once the activity stops.
                if (lifecycleEvent == LifecycleEvent.ON_STOP) {
                    Window window = hostActivity.getWindow();
                    if (window != null) {
                        View view = window.peekDecorView();
                        if (view != null) {
                            view.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
                    // Clears the holder's view reference so the destroyed activity's view is not
                    // kept.
                    hostActivity.viewHolder.view = null;
                    // Callbacks are released only when the activity is finishing for good, not
                    // when it is destroyed for a configuration change.
                    if (!hostActivity.isChangingConfigurations()) {
                        hostActivity.getCallbacks().release();
                    }
                    // The tracker is removed both as a posted runnable and as a draw listener on
                    // the decor view, so neither path fires after destroy.
                    DrawCompletionTracker drawTracker = hostActivity.drawTracker;
                    Activity trackedActivity = drawTracker.activity;
                    trackedActivity.getWindow().getDecorView().removeCallbacks(drawTracker);
                    trackedActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawTracker);
                }
                return;
        }
    }
}
