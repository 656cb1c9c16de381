/*
 * Routes view attach and detach callbacks to one of several owners, chosen by the kind byte given
 * at construction, and casts target to the type that kind expects. On attach, only kinds 0 and 2
 * do anything: kind 0 registers component callbacks with the application context once, and kind 2
 * adds a touch-exploration listener. On detach, each kind undoes its owner's registration:
 * component callbacks, touch-exploration listeners, popup global layout listeners, or releasing a
 * host view. Kinds outside 0 to 6 cancel a handler instead. Kind and target must match, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.Iterator;

public final class AttachStateListener
implements View.OnAttachStateChangeListener {
    /**
     * Decides both the concrete type of target and which branch each callback takes. It is fixed
     * for the life of the listener.
     */
    public final byte kind;
    public final Object target;

    public AttachStateListener(Object object, byte by) {
        this.kind = by;
        this.target = object;
    }

    private final void attachCascadingPopup(View view) {
    }

    private final void attachBottomBehavior(View view) {
    }

    private final void attachScrollBehavior(View view) {
    }

    private final void attachStandardPopup(View view) {
    }

    private final void attachHostView(View view) {
    }

    private final void attachCancellable(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        byte by = this.kind;
        Object object = this.target;
        // Only kinds 0 and 2 act on attach. Kind 2 leaves the switch through its empty case and
        // runs the code after it; every other kind returns here.
        switch (by) {
            default: {
                return;
            }
            case 0: {
                ComponentCallbacksHolder holder = (ComponentCallbacksHolder)object;
                Context context = view.getContext();
                // The registered flag keeps a repeated attach from registering the same callbacks
                // twice. Detach clears it again.
                if (!holder.registered) {
                    context.getApplicationContext().registerComponentCallbacks(holder.callbacks);
                    holder.registered = true;
                }
                return;
            }
            case 2: 
        }
        TouchExplorationView exploringView = (TouchExplorationView)object;
        AccessibilityManager accessibilityManager = exploringView.accessibilityManager;
        AccessibilityManager.TouchExplorationStateChangeListener listener = exploringView.touchExplorationListener;
        // Both the listener and the manager must be present, and the exploring view must still
        // report itself attached, before the listener is added.
        if (listener != null && accessibilityManager != null && exploringView.isAttachedToWindow()) {
            accessibilityManager.addTouchExplorationStateChangeListener(listener);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte by = this.kind;
        Object object = this.target;
        switch (by) {
            // Any kind other than 0 to 6 first unregisters this listener, so it fires only once,
            // and then cancels the target with null.
            default: {
                view.removeOnAttachStateChangeListener(this);
                ((LoggingExceptionHandler)object).cancel(null);
                return;
            }
            case 6: {
                HostView hostView = (HostView)object;
                ViewParent viewParent = hostView.getParent();
                // An ancestor tagged with true keeps the host view from being released.
                for (Iterator iterator = SequenceBuilders.generate(ViewParentSteps.GET_PARENT, viewParent).iterator(); iterator.hasNext();) {
                    ViewParent parent = (ViewParent)iterator.next();
                    // Non-View parents are skipped, and a missing or non-Boolean tag counts as
                    // false.
                    if (!(parent instanceof View)) {
                        continue;
                    }
                    View view2 = (View)parent;
                    Object tag = view2.getTag(2131297554);
                    Boolean flag;
                    if (tag instanceof Boolean) {
                        flag = (Boolean)tag;
                    } else {
                        flag = null;
                    }
                    if (flag != null ? flag.booleanValue() : false) {
                        return;
                    }
                }
                // Reached only when no ancestor in the walk opted out.
                hostView.release();
                return;
            }
            case 5: {
                StandardPopup standardPopup = (StandardPopup)object;
                ViewTreeObserver viewTreeObserver = standardPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // used. The stored observer is therefore swapped for the view's current one
                    // before the global layout listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                // Removing itself makes this a one-shot detach handler for the popup.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 4: {
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior)object;
                ExplorationStateListener listener = hideViewOnScrollBehavior.c;
                if (listener == null) return;
                AccessibilityManager accessibilityManager = hideViewOnScrollBehavior.b;
                if (accessibilityManager == null) return;
                accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                // Clearing the field makes a repeated detach a no-op, since the null check above
                // then returns early.
                hideViewOnScrollBehavior.c = null;
                return;
            }
            case 3: {
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior)object;
                ExplorationStateListener listener = hideBottomViewOnScrollBehavior.h;
                if (listener == null) return;
                AccessibilityManager accessibilityManager = hideBottomViewOnScrollBehavior.g;
                if (accessibilityManager == null) return;
                accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                hideBottomViewOnScrollBehavior.h = null;
                return;
            }
            case 2: {
                TouchExplorationView exploringView = (TouchExplorationView)object;
                AccessibilityManager.TouchExplorationStateChangeListener listener = exploringView.touchExplorationListener;
                if (listener == null) return;
                AccessibilityManager accessibilityManager = exploringView.accessibilityManager;
                if (accessibilityManager == null) return;
                // Unlike kinds 3 and 4, the listener field is kept here, so the next attach of
                // kind 2 adds the same listener again.
                accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                return;
            }
            case 1: {
                CascadingPopup cascadingPopup = (CascadingPopup)object;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // Same dead-observer swap as kind 5, followed by the same self-removal.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 0: {
                ComponentCallbacksHolder holder = (ComponentCallbacksHolder)object;
                Context context = view.getContext();
                // Mirrors attach. It unregisters only while registered and resets the flag, so a
                // later attach registers again.
                if (!holder.registered) return;
                context.getApplicationContext().unregisterComponentCallbacks(holder.callbacks);
                holder.registered = false;
                return;
            }
        }
    }
}
