/*
 * Drag callback for a swipe-to-dismiss behavior. It lets one pointer capture the child, limits
 * horizontal movement by the behavior's direction value d and by layout direction, pins the
 * vertical position, fades the child as it moves away from its starting left edge, and on release
 * settles the child back or sends it one width to a side. onViewCaptured records activePointerId
 * and initialLeft, the other callbacks read them, and onViewReleased clears the pointer.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends CoroutineUtils {
    public final SwipeDismissBehavior behavior;
    public int activePointerId;
    public int initialLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        // -1 means no pointer is captured, so any pointer may take the child.
        this.activePointerId = -1;
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        this.initialLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // The behavior's c field is true only while the disallow-intercept request runs.
            this.behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.c = false;
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int activePointerId = this.activePointerId;
        // Capture is allowed only for the pointer already held, or for any pointer when none is
        // held, and only if the behavior's w() agrees.
        return (activePointerId == -1 || activePointerId == pointerId) && this.behavior.w();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        float childWidth = (float) child.getWidth();
        // Alpha falls linearly between e and f times the width: e.g. with width 400, e 0.1 and f
        // 0.6 the bounds are 40 and 240, so a 140 pixel drag gives 1 - 100/200 = 0.5.
        float dragLeftBoundary = this.behavior.e * childWidth;
        float dragRightBoundary = this.behavior.f * childWidth;
        float distance = Math.abs(left - this.initialLeft);
        if (distance <= dragLeftBoundary) {
            child.setAlpha(1.0f);
        } else if (distance >= dragRightBoundary) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - (distance - dragLeftBoundary) / (dragRightBoundary - dragLeftBoundary)), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        // 左右どちらかに閉じるかの計算
        boolean close = false;
        int finalLeft;
        settle: {
            // With a fling, d 2 always dismisses; d 0 dismisses only on a rightward fling in
            // left-to-right layout (leftward in right-to-left), d 1 the reverse, and any other d
            // settles back.
            if (xVelocity != 0.0f) {
                boolean isRtlLayout = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int swipeDirection = this.behavior.d;
                if (swipeDirection != 2 && (swipeDirection == 0
                        ? (isRtlLayout ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f))
                        : swipeDirection != 1 || (isRtlLayout ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    finalLeft = this.initialLeft;
                    break settle;
                }
            } else {
                // With no velocity, the child dismisses only after a drag of at least half its
                // width: e.g. width 300 gives a threshold of 150, so a 149 pixel drag settles
                // back.
                int distance = child.getLeft() - this.initialLeft;
                int thresholdDistance = Math.round(child.getWidth() * 0.5f);
                if (Math.abs(distance) < thresholdDistance) {
                    finalLeft = this.initialLeft;
                    break settle;
                }
            }
            // A leftward fling ends one width to the left; otherwise the side follows where the
            // child now sits, and a tie goes right.
            if (xVelocity < 0.0f) {
                finalLeft = this.initialLeft - childWidth;
            } else {
                int currentViewLeft = child.getLeft();
                int initialViewLeft = this.initialLeft;
                if (currentViewLeft >= initialViewLeft) {
                    finalLeft = initialViewLeft + childWidth;
                } else {
                    finalLeft = this.initialLeft - childWidth;
                }
            }
            close = true;
        }
        // ResultPost runs on the next animation frame when this call returns true, and at once
        // otherwise; close tells it whether the child left.
        if (this.behavior.a.n(finalLeft, child.getTop())) {
            child.postOnAnimation(new ResultPost(this.behavior, child, close));
        } else {
            new ResultPost(this.behavior, child, close).run();
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int min;
        int max;
        boolean isRtlLayout = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // d 0 allows movement toward the end side only: in left-to-right layout from initialLeft
        // to initialLeft plus the width, e.g. 20 to 320 for width 300. d 1 mirrors this, and any
        // other d allows a full width either way.
        if (this.behavior.d == 0) {
            if (isRtlLayout) {
                min = this.initialLeft - child.getWidth();
                max = this.initialLeft;
            } else {
                min = this.initialLeft;
                max = child.getWidth() + min;
            }
        } else if (this.behavior.d == 1) {
            if (isRtlLayout) {
                min = this.initialLeft;
                max = child.getWidth() + min;
            } else {
                min = this.initialLeft - child.getWidth();
                max = this.initialLeft;
            }
        } else {
            min = this.initialLeft - child.getWidth();
            max = this.initialLeft + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Keeps the current top, so the drag is only horizontal.
        return child.getTop();
    }
}
