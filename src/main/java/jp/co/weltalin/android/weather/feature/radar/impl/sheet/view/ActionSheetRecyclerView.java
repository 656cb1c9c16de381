/*
 * Keeps a list inside a sheet from fighting the sheet over vertical drags. On each DOWN it asks
 * the nearest InterceptableFrameLayout ancestor, found on attach, not to intercept. A later event
 * that lies below the start point while the list sits at its top lets that ancestor intercept
 * again. With scrolling turned off, MOVE events are swallowed so the list stays still.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout;

public final class ActionSheetRecyclerView extends RecyclerView {
    public float touchStartY;
    public boolean scrollable = true;
    public ViewParent interceptParent;

    public ActionSheetRecyclerView(Context context) {
        this(context, null);
    }

    public ActionSheetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchStartY = ev.getRawY();
                // Null when no such ancestor exists; then only the list's own scrolling applies.
                if (interceptParent != null) {
                    interceptParent.requestDisallowInterceptTouchEvent(true);
                }
            } else {
                float dy = ev.getRawY() - touchStartY;
                // Hand the gesture back to the parent when pulling down at the top of the list
                if (dy > 0 && computeVerticalScrollOffset() == 0) {
                    if (interceptParent != null) {
                        interceptParent.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Reached only when not scrollable: each MOVE is reported handled without reaching
        // RecyclerView, while DOWN, UP and other actions still pass through to it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looked up again on each attach, so a list reattached under another layout talks to that
        // one.
        interceptParent = findInterceptableParent(getParent());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interceptParent = null;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    // Walks up the view hierarchy to the nearest InterceptableFrameLayout.
    public static ViewParent findInterceptableParent(ViewParent parent) {
        if (parent instanceof InterceptableFrameLayout) {
            return parent;
        }
        // A parent that is not a ViewGroup, or a null parent, ends the walk with null.
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        return findInterceptableParent(((ViewGroup) parent).getParent());
    }
}
