/*
 * Lets a ViewGroup act as a nested scrolling child. It finds an ancestor that accepts the scroll
 * and forwards pre-scroll, scroll and fling events to it. Type 0 and type 1 scrolls each keep
 * their own accepting parent, found by startNestedScroll and cleared by stopNestedScroll. The
 * dispatch methods return false without contacting anyone while nesting is disabled or no parent
 * is held for the type. Scroll dispatch also reports how far the view moved in its window while
 * the parent handled the event.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class NestedScrollingChildHelper {
    public final ViewGroup view;
    public boolean nestedScrollingEnabled;
    public ViewParent nestedScrollingParentTouch;
    public ViewParent nestedScrollingParentNonTouch;
    /**
     * Scratch buffer, created on first need, used when callers pass no consumed array, so repeated
     * dispatches allocate only once. Its contents belong to the helper and change on every such
     * dispatch.
     */
    public int[] tempNestedScrollConsumed;

    public NestedScrollingChildHelper(ViewGroup view) {
        this.view = view;
    }

    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (nestedScrollingEnabled) {
            // Flings are routed only to the type 0 parent.
            ViewParent parent = getNestedScrollingParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getNestedScrollingParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }
        return false;
    }

    public final boolean dispatchNestedPreScroll(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        if (!nestedScrollingEnabled) return false;
        ViewParent parent = getNestedScrollingParentForType(type);
        if (parent == null) return false;
        
        // A zero delta skips the parent call but still clears offsetInWindow, so the caller never
        // reads a stale offset.
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }

        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
            // The window position is read before and after the parent call, and the difference is
            // the shift caused by the parent. Example: y at 200 before and 150 after makes
            // offsetInWindow[1] equal -50.
            view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
        }

        if (consumed == null) {
            if (tempNestedScrollConsumed == null) {
                tempNestedScrollConsumed = new int[2];
            }
            consumed = tempNestedScrollConsumed;
        }
        // Zeroed before the call, so the result reflects only what the parent consumed in this
        // dispatch, even for a caller-supplied array.
        consumed[0] = 0;
        consumed[1] = 0;

        ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);

        if (offsetInWindow != null) {
            view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
        }

        // True if the parent took any part of dx or dy.
        return consumed[0] != 0 || consumed[1] != 0;
    }

    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (!nestedScrollingEnabled) return false;
        ViewParent parent = getNestedScrollingParentForType(type);
        if (parent == null) return false;

        // The parent is notified if any of the four deltas is non-zero. Returning true then means
        // it was notified, not that it consumed anything.
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }

            if (consumed == null) {
                if (tempNestedScrollConsumed == null) {
                    tempNestedScrollConsumed = new int[2];
                }
                consumed = tempNestedScrollConsumed;
                // Only the scratch buffer is zeroed here. A caller-supplied consumed array is
                // passed to the parent with whatever values it already holds, unlike in
                // pre-scroll.
                consumed[0] = 0;
                consumed[1] = 0;
            }

            ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            return true;
        } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    /**
     * Type 0 maps to the touch parent and type 1 to the non-touch parent. Any other type has no
     * parent, so every dispatch for it returns false.
     */
    public final ViewParent getNestedScrollingParentForType(int type) {
        switch (type) {
            case 0:
                return nestedScrollingParentTouch;
            case 1:
                return nestedScrollingParentNonTouch;
            default:
                return null;
        }
    }

    public final boolean hasNestedScrollingParent(int type) {
        return getNestedScrollingParentForType(type) != null;
    }

    public final void setNestedScrollingEnabled(boolean enabled) {
        // If nesting was on, any nested scroll in progress on the view is stopped before the flag
        // changes, whatever the new value is.
        if (this.nestedScrollingEnabled) {
            WeakHashMap map = ViewRegistry.views;
            view.stopNestedScroll();
        }
        this.nestedScrollingEnabled = enabled;
    }

    public final boolean startNestedScroll(int axes, int type) {
        // Already holding a parent for this type counts as success, so repeated starts do not
        // search again.
        if (hasNestedScrollingParent(type)) {
            return true;
        }
        
        if (!nestedScrollingEnabled) return false;
        
        ViewParent parent = view.getParent();
        View child = view;
        
        // Walks up the ancestors. child tracks the ancestor just below the current parent, while
        // view stays the original target passed to each callback.
        while (parent != null) {
            if (ViewParentCompat.onStartNestedScroll(parent, child, view, axes, type)) {
                switch (type) {
                    case 0:
                        nestedScrollingParentTouch = parent;
                        break;
                    case 1:
                        nestedScrollingParentNonTouch = parent;
                        break;
                }
                // The first ancestor that agrees is stored for its type and told the scroll was
                // accepted, and the search stops there. For a type other than 0 or 1, nothing is
                // stored, yet true is still returned.
                ViewParentCompat.onNestedScrollAccepted(parent, child, view, axes, type);
                return true;
            }
            if (parent instanceof View) {
                child = (View) parent;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public final void stopNestedScroll(int type) {
        ViewParent parent = getNestedScrollingParentForType(type);
        if (parent != null) {
            // The parent is told to stop before the stored reference is cleared. With no parent
            // held for the type, nothing happens.
            ViewParentCompat.onStopNestedScroll(parent, view, type);
            switch (type) {
                case 0:
                    nestedScrollingParentTouch = null;
                    break;
                case 1:
                    nestedScrollingParentNonTouch = null;
                    break;
            }
        }
    }
}
