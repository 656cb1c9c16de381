/*
 * Scroll view for a card that keeps a drag for itself while its content can still move, then lets
 * an enclosing InterceptableFrameLayout take it. On attach it finds that ancestor. On ACTION_DOWN
 * it records the start Y, notes whether the content can scroll up or down, and stops the ancestor
 * from intercepting. On ACTION_MOVE it lifts that ban when the drag points past an edge already
 * reached, using flags set only at DOWN.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout;

public final class CardScrollView extends ScrollView {
    public ViewParent interceptableParent;
    /**
     * Raw screen Y of the last ACTION_DOWN, so the drag direction does not shift as this view
     * scrolls its content.
     */
    public float touchStartY;
    public boolean canScrollUp;
    public boolean canScrollDown;

    public CardScrollView(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops the attributes: the one-argument constructor passes 6 and builds
        // with null, the two-argument one passes 4 and keeps them.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
    }

    public CardScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public CardScrollView(Context context) {
        this(context, null, 6);
    }

    /**
     * Walks up the parents recursively to the first InterceptableFrameLayout, returning null once
     * a parent is not a ViewGroup, such as the window root or a null parent.
     */
    public static ViewParent findInterceptableParent(ViewParent viewParent) {
        return viewParent instanceof InterceptableFrameLayout ? viewParent : viewParent instanceof ViewGroup ? findInterceptableParent(((ViewGroup) viewParent).getParent()) : null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        interceptableParent = findInterceptableParent(getParent());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interceptableParent = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Integer actionMasked;
        if (motionEvent != null) {
            actionMasked = Integer.valueOf(motionEvent.getAction());
        } else {
            actionMasked = null;
        }
        if (actionMasked != null && actionMasked.intValue() == 0) {
            touchStartY = motionEvent.getRawY();
            boolean notAtBottom = false;
            canScrollUp = computeVerticalScrollOffset() != 0;
            // Largest scroll offset, clamped to 0 for short content: range 1500 and height 1000
            // give 500, so offset 500 leaves canScrollDown false; with range 800 both flags end
            // false and any drag is handed back.
            int computeVerticalScrollRange = computeVerticalScrollRange() - getHeight();
            if (computeVerticalScrollOffset() != (computeVerticalScrollRange >= 0 ? computeVerticalScrollRange : 0)) {
                notAtBottom = true;
            }
            canScrollDown = notAtBottom;
            ViewParent parent = interceptableParent;
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (actionMasked != null && actionMasked.intValue() == 2) {
            float rawY = motionEvent.getRawY() - touchStartY;
            // Hand the gesture back to the parent once the content can't scroll further in the drag direction
            if (!canScrollUp && rawY > 0.0f) {
                ViewParent parent = interceptableParent;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else if (!canScrollDown && rawY < 0.0f) {
                ViewParent parent = interceptableParent;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
