/*
 * A WebView that takes part in nested vertical scrolling as a child, sharing drag distance and
 * flings with scrolling ancestors before and after scrolling itself. onTouchEvent tracks one
 * active pointer, turns finger movement into scroll deltas and offers each delta to the nested
 * parent through the helper. It then scrolls via overScrollByCompat and stretches or releases the
 * top and bottom edge effects. On lift it starts an OverScroller fling, and computeScroll advances
 * that fling each frame, splitting every step between the parent, the view and the edge glow.
 * Touch-driven nested scrolling uses type 0 and the fling uses type 1, and both are ended through
 * stopNestedScrolling.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

public final class NestedScrollWebView extends WebView implements NestedScrollable {
    /**
     * The id of the pointer driving the drag, with -1 meaning none. It changes when that pointer
     * lifts or another goes down.
     */
    public int activePointerId;
    public final NestedScrollHelper childHelper;
    /**
     * The scroller's Y at the previous fling frame, so computeScroll can turn absolute positions
     * into per-frame deltas.
     */
    public int lastScrollY;
    /**
     * The last touch Y used to compute move deltas. It is shifted by whatever nested parents
     * consume, so consumed distance is not counted twice.
     */
    public int lastTouchY;
    public final EdgeEffect bottomGlow;
    /**
     * The accumulated negated nested consumption for the current gesture, reset on each down. It
     * shifts the event copies fed to the velocity tracker.
     */
    public int nestedYOffset;
    /**
     * The parent remembered when a fling starts, which receives the leftover fling velocity when
     * the fling hits an edge. It is cleared when type-1 nested scrolling stops.
     */
    public ViewParent nestedScrollParent;
    public final OverScroller scroller;
    public ScrollEventHelper scrollEventHelper;
    /**
     * Reusable out-array for nested scroll calls. Only index 1, the Y amount a parent consumed, is
     * read, and it is zeroed before dispatches that add to it.
     */
    public final int[] scrollConsumed;
    public final int[] offsetInWindow;
    public VelocityTracker velocityTracker;
    public final EdgeEffect topGlow;
    public final int maximumFlingVelocity;
    public final int touchSlop;
    public final int minimumFlingVelocity;
    /**
     * True once the finger has moved past the touch slop in the current gesture. Until then moves
     * do not scroll.
     */
    public boolean isBeingDragged = false;

    public NestedScrollWebView(Context context) {
        super(context, null, android.R.attr.webViewStyle);
        this.activePointerId = -1;
        int[] offsets = new int[2];
        this.offsetInWindow = offsets;
        int[] consumed = new int[2];
        this.scrollConsumed = consumed;
        this.topGlow = EdgeEffectUtil.create(context, null);
        this.bottomGlow = EdgeEffectUtil.create(context, null);
        this.scroller = new OverScroller(getContext());
        setFocusable(true);
        setDescendantFocusability(262144);
        setWillNotDraw(false);
        ViewConfiguration viewConfigurationConfiguration = ViewConfiguration.get(getContext());
        this.touchSlop = viewConfigurationConfiguration.getScaledTouchSlop();
        this.minimumFlingVelocity = viewConfigurationConfiguration.getScaledMinimumFlingVelocity();
        this.maximumFlingVelocity = viewConfigurationConfiguration.getScaledMaximumFlingVelocity();
        // Nested scrolling must be enabled after the helper exists, because
        // setNestedScrollingEnabled delegates to it.
        this.childHelper = new NestedScrollHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * Ends a touch gesture. The tracker is recycled and nulled so it is never used after
     * recycling, and onTouchEvent obtains a fresh one on the next event. Only type-0 nested
     * scrolling is stopped, so a fling already handed to computeScroll keeps its parent.
     */
    public final void endDrag() {
        this.activePointerId = -1;
        this.isBeingDragged = false;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
        }
        stopNestedScrolling(0);
        this.topGlow.onRelease();
        this.bottomGlow.onRelease();
    }

    /**
     * Applies a scroll delta clamped to the scroll ranges widened by the over-scroll allowance.
     * Mode 0 always allows that allowance, and mode 1 allows it only on axes whose content exceeds
     * the visible extent. For example, with scrollY 100, deltaY -150, range 500 and allowance 0,
     * the new Y is -50, so it is clamped to 0 and the method returns true. A vertical clamp with
     * no type-1 nested parent also starts a spring-back on the scroller. The position is applied
     * through onOverScrolled.
     */
    public final boolean overScrollByCompat(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY) {
        int overScrollMode = getOverScrollMode();
        boolean canScrollHorizontally = computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        boolean canScrollVertically = computeVerticalScrollRange() > computeVerticalScrollExtent();
        boolean overScrollVertical = overScrollMode == 0 || (overScrollMode == 1 && canScrollVertically);
        int newScrollX = scrollX + deltaX;
        if (!(overScrollMode == 0 || (overScrollMode == 1 && canScrollHorizontally))) {
            maxOverScrollX = 0;
        }
        int newScrollY = scrollY + deltaY;
        if (!overScrollVertical) {
            maxOverScrollY = 0;
        }
        int left = -maxOverScrollX;
        int right = maxOverScrollX + scrollRangeX;
        int top = -maxOverScrollY;
        int bottom = maxOverScrollY + scrollRangeY;
        boolean clampedX;
        if (newScrollX > right) {
            newScrollX = right;
            clampedX = true;
        } else if (newScrollX < left) {
            clampedX = true;
            newScrollX = left;
        } else {
            clampedX = false;
        }
        boolean clampedY;
        if (newScrollY > bottom) {
            newScrollY = bottom;
            clampedY = true;
        } else if (newScrollY < top) {
            clampedY = true;
            newScrollY = top;
        } else {
            clampedY = false;
        }
        if (clampedY && !this.childHelper.hasNestedScrollingParent(1)) {
            this.scroller.springBack(newScrollX, newScrollY, 0, 0, 0, computeVerticalScrollRange());
        }
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    /**
     * Type 1 also forgets the fling parent, so computeScroll does not forward velocity to a parent
     * of a finished fling.
     */
    public final void stopNestedScrolling(int type) {
        if (type == 1) {
            this.nestedScrollParent = null;
        }
        this.childHelper.stopNestedScroll(type);
    }

    @Override // android.view.View
    public final void computeScroll() {
        OverScroller overScroller = this.scroller;
        if (!overScroller.isFinished()) {
            overScroller.computeScrollOffset();
            int currY = overScroller.getCurrY();
            int deltaY = currY - this.lastScrollY;
            this.lastScrollY = currY;
            int[] consumed = this.scrollConsumed;
            consumed[1] = 0;
            // Type 1 marks this as the fling's nested scroll, and the parent may take part of the
            // step before the view scrolls.
            this.childHelper.dispatchNestedPreScroll(0, deltaY, 1, consumed, null);
            int unconsumedY = deltaY - consumed[1];
            int scrollRange = computeVerticalScrollRange();
            if (Build.VERSION.SDK_INT >= 35) {
                float velocity = Math.abs(overScroller.getCurrVelocity());
                // LinkageError is caught so that a device lacking this method at runtime simply
                // skips velocity reporting.
                try {
                    setFrameContentVelocity(velocity);
                } catch (LinkageError ignored) {
                }
            }
            if (unconsumedY != 0) {
                int scrollY = getScrollY();
                // The over-scroll allowance is 0 here, so the view clamps at its content edges,
                // and the clamped part stays in unconsumedY for the parent.
                overScrollByCompat(0, unconsumedY, getScrollX(), scrollY, 0, scrollRange, 0, 0);
                int scrolledY = getScrollY() - scrollY;
                int remainingY = unconsumedY - scrolledY;
                consumed[1] = 0;
                this.childHelper.dispatchNestedScroll(0, scrolledY, 0, remainingY, this.offsetInWindow, 1, consumed);
                unconsumedY = remainingY - consumed[1];
            }
            if (unconsumedY != 0) {
                int overScrollMode = getOverScrollMode();
                // Only show the edge glow when the over-scroll mode allows it. A negative
                // remainder hits the top edge and a positive one the bottom. The glow absorbs the
                // velocity only if it is not already animating.
                if (overScrollMode == 0 || (overScrollMode == 1 && scrollRange > 0)) {
                    if (unconsumedY < 0) {
                        EdgeEffect topEdge = this.topGlow;
                        if (topEdge.isFinished()) {
                            topEdge.onAbsorb((int) overScroller.getCurrVelocity());
                        }
                    } else {
                        EdgeEffect bottomEdge = this.bottomGlow;
                        if (bottomEdge.isFinished()) {
                            bottomEdge.onAbsorb((int) overScroller.getCurrVelocity());
                        }
                    }
                }
                if (this.childHelper.nestedScrollingEnabled) {
                    ViewParent viewParent = this.nestedScrollParent;
                    if (viewParent != null) {
                        float currVelocity = overScroller.getCurrVelocity();
                        // The sign follows the fling direction: negative when the fling runs
                        // toward smaller Y, judged by its start and final positions.
                        ViewParentUtil.onNestedFling(viewParent, this, 0.0f, overScroller.getStartY() > overScroller.getFinalY() ? -currVelocity : currVelocity, false);
                    }
                }
                overScroller.abortAnimation();
                stopNestedScrolling(1);
            }
            // Keep requesting frames until the scroller finishes. Once it ends on its own, the
            // type-1 nested scroll is closed here.
            if (!overScroller.isFinished()) {
                postInvalidateOnAnimation();
            } else {
                stopNestedScrolling(1);
            }
        }
        // Called in every case, so the WebView's own scroll computation still runs.
        super.computeScroll();
    }

    @Override // android.view.View
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override // android.view.View
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override // android.view.View
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, 0, consumed, offsetInWindow);
    }

    @Override // android.view.View
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    @Override // android.view.View
    public final boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent(0);
    }

    @Override // android.view.View
    public final boolean isNestedScrollingEnabled() {
        return this.childHelper.nestedScrollingEnabled;
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            this.nestedYOffset = 0;
        }
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        offsetEvent.offsetLocation(0.0f, this.nestedYOffset);
        EdgeEffect bottomEdge = this.bottomGlow;
        OverScroller overScroller = this.scroller;
        NestedScrollHelper nestedScrollHelper = this.childHelper;
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down and 6
        // pointer up. Other actions are only recorded by the tracker.
        if (actionMasked != 0) {
            EdgeEffect topEdge = this.topGlow;
            if (actionMasked == 1) {
                VelocityTracker tracker = this.velocityTracker;
                // Velocity is in pixels per second, capped at the maximum fling velocity. Below
                // the minimum, no fling happens and the view springs back instead.
                tracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
                int velocityY = (int) tracker.getYVelocity(this.activePointerId);
                if (Math.abs(velocityY) >= this.minimumFlingVelocity) {
                    // While an edge glow is stretched, the lift's velocity goes into the glow
                    // instead of flinging the content.
                    if (EdgeEffectUtil.getDistance(topEdge) != 0.0f) {
                        topEdge.onAbsorb(velocityY);
                    } else if (EdgeEffectUtil.getDistance(bottomEdge) != 0.0f) {
                        bottomEdge.onAbsorb(-velocityY);
                    } else {
                        // Velocity is negated because a finger moving down, which gives positive
                        // velocity, must scroll toward smaller Y.
                        int flingVelocity = -velocityY;
                        float flingVelocityY = flingVelocity;
                        // A parent that takes the pre-fling gets the whole fling. Otherwise the
                        // parent is told about it and the view flings itself.
                        if (!nestedScrollHelper.dispatchNestedPreFling(0.0f, flingVelocityY)) {
                            dispatchNestedFling(0.0f, flingVelocityY, true);
                            int scrollX = getScrollX();
                            int scrollY = getScrollY();
                            // The Y bounds are unlimited. computeScroll clamps each step and hands
                            // the excess to the parent or the edge glow.
                            overScroller.fling(scrollX, scrollY, 0, flingVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                            this.nestedScrollParent = getParent();
                            nestedScrollHelper.startNestedScroll(2, 1);
                            // Seeding lastScrollY with the current position makes the first fling
                            // frame's delta start from zero.
                            this.lastScrollY = getScrollY();
                            postInvalidateOnAnimation();
                            if (Build.VERSION.SDK_INT >= 35) {
                                float currVelocity = Math.abs(overScroller.getCurrVelocity());
                                try {
                                    setFrameContentVelocity(currVelocity);
                                } catch (LinkageError ignored) {
                                }
                            }
                        }
                    }
                } else if (overScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, computeVerticalScrollRange())) {
                    postInvalidateOnAnimation();
                }
                endDrag();
            } else if (actionMasked == 2) {
                // The pointer may be missing from this event's pointer list, in which case the
                // move is ignored.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    int y = (int) event.getY(pointerIndex);
                    // Positive when the finger moves up, which scrolls toward larger Y.
                    int deltaY = this.lastTouchY - y;
                    float xFraction = event.getX(pointerIndex) / getWidth();
                    float deltaFraction = (float) deltaY / getHeight();
                    float pulledFraction = 0.0f;
                    // A stretched glow is relaxed first, by the move delta as a fraction of the
                    // height. The part it takes back, converted to pixels, is removed from the
                    // scroll delta. The glow is released once fully relaxed. The bottom glow
                    // mirrors the X fraction.
                    if (EdgeEffectUtil.getDistance(topEdge) != 0.0f) {
                        pulledFraction = -EdgeEffectUtil.onPullDistance(topEdge, -deltaFraction, xFraction);
                        if (EdgeEffectUtil.getDistance(topEdge) == 0.0f) {
                            topEdge.onRelease();
                        }
                    } else if (EdgeEffectUtil.getDistance(bottomEdge) != 0.0f) {
                        pulledFraction = EdgeEffectUtil.onPullDistance(bottomEdge, deltaFraction, 1.0f - xFraction);
                        if (EdgeEffectUtil.getDistance(bottomEdge) == 0.0f) {
                            bottomEdge.onRelease();
                        }
                    }
                    int pulledDistance = Math.round(pulledFraction * getHeight());
                    if (pulledDistance != 0) {
                        invalidate();
                    }
                    int scrollDelta = deltaY - pulledDistance;
                    if (!this.isBeingDragged) {
                        // Dragging starts only after the slop is exceeded, and the slop is taken
                        // off the delta so the content does not jump. For example, a delta of 20
                        // with slop 8 scrolls 12.
                        if (Math.abs(scrollDelta) > this.touchSlop) {
                            ViewParent parent = getParent();
                            if (parent != null) {
                                // Keeps ancestors from intercepting the rest of this gesture once
                                // this view owns the drag.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            this.isBeingDragged = true;
                            scrollDelta = scrollDelta > 0 ? scrollDelta - this.touchSlop : scrollDelta + this.touchSlop;
                        }
                    }
                    if (this.isBeingDragged) {
                        int x = (int) event.getX(pointerIndex);
                        NestedScrollHelper helper = this.childHelper;
                        int[] consumed = this.scrollConsumed;
                        int[] offsets = this.offsetInWindow;
                        int preConsumedY;
                        // The parent may take part of the delta before the view scrolls. That part
                        // is subtracted and kept in preConsumedY.
                        if (helper.dispatchNestedPreScroll(0, scrollDelta, 0, consumed, offsets)) {
                            preConsumedY = consumed[1];
                            scrollDelta -= preConsumedY;
                        } else {
                            preConsumedY = 0;
                        }
                        int oldScrollY = getScrollY();
                        // The maximum scroll offset, content range minus visible extent, floored
                        // at 0.
                        int scrollRange = Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
                        int overScrollMode = getOverScrollMode();
                        boolean canOverScroll = overScrollMode == 0 || (overScrollMode == 1 && computeVerticalScrollRange() > 0);
                        // The allowance is 0, so scrolling clamps exactly at the content edges. A
                        // clamp with no touch-type parent means the drag has hit a hard limit, so
                        // the tracked velocity may be cleared further down.
                        boolean clearVelocity = overScrollByCompat(0, scrollDelta, 0, oldScrollY, 0, scrollRange, 0, 0) && !nestedScrollHelper.hasNestedScrollingParent(0);
                        int scrolledY = getScrollY() - oldScrollY;
                        if (scrolledY != 0) {
                            ScrollEventHelper scrollEventHelper = this.scrollEventHelper;
                            if (scrollEventHelper == null) {
                                scrollEventHelper = new ScrollEventHelper(this);
                                this.scrollEventHelper = scrollEventHelper;
                            }
                            // The scroll-feedback helper is created lazily on first use, and each
                            // actual scroll movement is reported to it.
                            scrollEventHelper.feedbackProvider.onScrollProgress(event.getDeviceId(), event.getSource(), 1, scrolledY);
                        }
                        int unconsumedY = scrollDelta - scrolledY;
                        int currentScrollY = getScrollY();
                        // Leftover distance goes to the parent only when the view is at the edge
                        // in the drag direction: at or past the maximum when moving forward, at or
                        // below 0 when moving back. A zero delta passes its zero leftover.
                        int dyUnconsumed = (scrollDelta >= 0 ? scrollDelta <= 0 || currentScrollY >= scrollRange : currentScrollY <= 0) ? unconsumedY : 0;
                        int[] scrollConsumed = this.scrollConsumed;
                        scrollConsumed[1] = 0;
                        this.childHelper.dispatchNestedScroll(0, scrolledY, 0, dyUnconsumed, this.offsetInWindow, 0, scrollConsumed);
                        // consumed and scrollConsumed are the same array. This reads what the
                        // post-scroll dispatch took, after index 1 was reset at 366, while the
                        // pre-scroll amount survives in preConsumedY.
                        int nestedConsumedY = consumed[1];
                        int totalConsumedY = preConsumedY + nestedConsumedY;
                        int remainingDelta = scrollDelta - nestedConsumedY;
                        int targetScrollY = oldScrollY + remainingDelta;
                        // When the remaining drag would carry past either end and over-scroll is
                        // allowed, the matching glow is pulled by that amount as a fraction of the
                        // height, a limit event is reported, and the opposite glow is released.
                        if (targetScrollY < 0) {
                            if (canOverScroll) {
                                EdgeEffectUtil.onPullDistance(topEdge, (float) -remainingDelta / getHeight(), (float) x / getWidth());
                                ScrollEventHelper scrollEventHelper2 = this.scrollEventHelper;
                                if (scrollEventHelper2 == null) {
                                    scrollEventHelper2 = new ScrollEventHelper(this);
                                    this.scrollEventHelper = scrollEventHelper2;
                                }
                                scrollEventHelper2.feedbackProvider.onScrollLimit(event.getDeviceId(), event.getSource(), 1, true);
                                if (!bottomEdge.isFinished()) {
                                    bottomEdge.onRelease();
                                }
                            }
                        } else if (targetScrollY > scrollRange && canOverScroll) {
                            EdgeEffectUtil.onPullDistance(bottomEdge, (float) remainingDelta / getHeight(), 1.0f - (float) x / getWidth());
                            ScrollEventHelper scrollEventHelper3 = this.scrollEventHelper;
                            if (scrollEventHelper3 == null) {
                                scrollEventHelper3 = new ScrollEventHelper(this);
                                this.scrollEventHelper = scrollEventHelper3;
                            }
                            scrollEventHelper3.feedbackProvider.onScrollLimit(event.getDeviceId(), event.getSource(), 1, false);
                            if (!topEdge.isFinished()) {
                                topEdge.onRelease();
                            }
                        }
                        // A glow still animating needs further frames and keeps the tracked
                        // velocity, so a later lift can be absorbed by the glow.
                        if (!topEdge.isFinished() || !bottomEdge.isFinished()) {
                            postInvalidateOnAnimation();
                            clearVelocity = false;
                        }
                        if (clearVelocity) {
                            VelocityTracker tracker = this.velocityTracker;
                            if (tracker != null) {
                                tracker.clear();
                            }
                        }
                        int negatedConsumedY = -totalConsumedY;
                        // Moving lastTouchY and nestedYOffset by the consumed amount keeps the
                        // next delta and the tracker's frame from counting distance that parents
                        // already took.
                        this.lastTouchY = y - negatedConsumedY;
                        this.nestedYOffset += negatedConsumedY;
                    }
                }
            } else if (actionMasked == 3) {
                // A cancel springs the content back only if a drag had started, then ends the
                // gesture.
                if (this.isBeingDragged && overScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, computeVerticalScrollRange())) {
                    postInvalidateOnAnimation();
                }
                endDrag();
            } else if (actionMasked != 5) {
                if (actionMasked == 6) {
                    // If the active pointer lifted, tracking moves to index 0, or to 1 when 0 was
                    // the lifted one, and the old velocity is dropped. lastTouchY is then re-read
                    // from whichever pointer is active.
                    int actionIndex = event.getActionIndex();
                    if (event.getPointerId(actionIndex) == this.activePointerId) {
                        int newPointerIndex = actionIndex != 0 ? 0 : 1;
                        this.lastTouchY = (int) event.getY(newPointerIndex);
                        this.activePointerId = event.getPointerId(newPointerIndex);
                        VelocityTracker tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.clear();
                        }
                    }
                    this.lastTouchY = (int) event.getY(event.findPointerIndex(this.activePointerId));
                }
            } else {
                // A new pointer going down takes over the drag from its current Y.
                int actionIndex = event.getActionIndex();
                this.lastTouchY = (int) event.getY(actionIndex);
                this.activePointerId = event.getPointerId(actionIndex);
            }
        } else {
            // On down, an ongoing drag keeps ancestors from intercepting, and any running fling is
            // stopped along with its type-1 nested scroll. Pointer 0 becomes active, and a
            // touch-type vertical nested scroll is started.
            if (this.isBeingDragged) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            if (!overScroller.isFinished()) {
                overScroller.abortAnimation();
                stopNestedScrolling(1);
            }
            int downY = (int) event.getY();
            int pointerId = event.getPointerId(0);
            this.lastTouchY = downY;
            this.activePointerId = pointerId;
            nestedScrollHelper.startNestedScroll(2, 0);
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(offsetEvent);
        }
        offsetEvent.recycle();
        return super.onTouchEvent(event);
    }

    @Override // android.view.View
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent) {
            return true;
        }
        return overScrollByCompat(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY);
    }

    @Override // android.view.View
    public final void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override // android.view.View
    public final boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes, 0);
    }

    @Override // android.view.View
    public final void stopNestedScroll() {
        stopNestedScrolling(0);
    }
}
