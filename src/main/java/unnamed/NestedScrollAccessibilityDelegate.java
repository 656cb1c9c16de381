/*
 * Accessibility delegate whose behaviour is chosen by a mode byte. Mode 0 presents a
 * NestedScrollView as a ScrollView: it reports the scroll position and range and moves the view by
 * one visible page on scroll actions. Every other mode defers to the superclass, and in d it also
 * calls setVisibleToUser(false). In mode 0, scrolling counts only when getScrollRange() is above
 * zero.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final byte mode;

    public NestedScrollAccessibilityDelegate(byte mode) {
        this.mode = mode;
    }

    @Override
    public void c(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                super.c(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                // Max X is set to the current scroll X, so the event reports no horizontal travel
                // beyond where the view already sits.
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.c(host, event);
                return;
        }
    }

    @Override
    public final void d(View host, AccessibilityNodeInfoCompat info) {
        switch (this.mode) {
            case 0:
                this.a.onInitializeAccessibilityNodeInfo(host, info.q());
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                info.h(ScrollView.class.getName());
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.o(true);
                        // The action pairs follow the position. With a range of 500, scrollY 0
                        // passes only h and o to b, scrollY 500 passes only i and m, and scrollY
                        // 250 passes all four.
                        if (nestedScrollView.getScrollY() > 0) {
                            info.b(AccessibilityActionCompat.i);
                            info.b(AccessibilityActionCompat.m);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.b(AccessibilityActionCompat.h);
                            info.b(AccessibilityActionCompat.o);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                this.a.onInitializeAccessibilityNodeInfo(host, info.q());
                info.a.setVisibleToUser(false);
                return;
        }
    }

    @Override
    public boolean g(View host, int action, Bundle arguments) {
        int min;
        switch (this.mode) {
            case 0:
                if (super.g(host, action, arguments)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                // The visible rect's height replaces the view height only when the view has an
                // identity matrix and some part of it is visible on screen.
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // Action 4096 and accessibilityActionScrollDown fall through to the downward block
                // below. Action 8192 and accessibilityActionScrollUp go upward. Any other action
                // returns false.
                if (action != 4096) {
                    if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                        // One page is the height minus the top and bottom padding, and the upward
                        // target is clamped at 0. For example, scrollY 300 with a page of 800
                        // gives a target of 0, so a vertical delta of -300 is passed to u.
                        int scrollAmount = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                        min = Math.max(nestedScrollView.getScrollY() - scrollAmount, 0);
                        if (min != nestedScrollView.getScrollY()) {
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    } else if (action != android.R.id.accessibilityActionScrollDown) {
                        return false;
                    }
                }
                int scrollAmount = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // The downward target is clamped to the scroll range. For example, scrollY 300,
                // page 800 and range 1000 give 1000, so 700 is passed. The method returns false
                // when the view is already at the target.
                min = Math.min(nestedScrollView.getScrollY() + scrollAmount, nestedScrollView.getScrollRange());
                if (min != nestedScrollView.getScrollY()) {
                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return false;
            default:
                return super.g(host, action, arguments);
        }
    }
}
