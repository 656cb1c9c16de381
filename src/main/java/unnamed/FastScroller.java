/*
 * Draws vertical and horizontal scrollbars over a RecyclerView and lets the user drag their thumbs
 * to scroll it. Touches reach onInterceptTouchEvent and onTouchEvent, which hit-test the thumbs,
 * and setState switches between idle, shown and dragging. That state drives the pressed drawable
 * state, the delayed hide callback and the fade-in started by show. onDrawOver paints the bars
 * from the shared thumb size and center fields. During a drag, getScrollOffset turns pointer
 * movement along the clamped range arrays into a scrollBy distance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScroller extends RecyclerItemDecoration implements OnItemTouchListener {
    /**
     * Drawable state sets put onto the vertical thumb by setState when a drag starts and when it
     * ends.
     */
    public static final int[] STATE_PRESSED_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public final int scrollbarMinimumRange;
    /**
     * Inset at both ends of the drag axis; onTouchEvent writes it into the range arrays, so drag
     * positions are clamped to [margin, length - margin].
     */
    public final int margin;

    /**
     * Thumb length and center along the track, shared by hit testing and by onDrawOver, which
     * centers the thumb on verticalThumbCenter.
     */
    public int verticalThumbHeight;
    public int verticalThumbCenter;
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;

    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public int horizontalThumbWidth;
    public int horizontalThumbCenter;
    /**
     * Last accepted pointer coordinate of a drag, used as the start point for the next
     * getScrollOffset call; both are reset to 0 on ACTION_UP.
     */
    public float horizontalDragPos;
    public float verticalDragPos;

    public final ValueAnimator fadeAnimator;
    /**
     * Fade phase: onDrawOver draws nothing while it is 0, and show restarts the fade-in only from
     * phase 0 or 3, setting it to 1.
     */
    public byte animationState;
    public final HideRunnable hideRunnable;
    /**
     * Two-element [start, end] arrays holding the pixel span a thumb can be dragged over; each
     * move event refills them.
     */
    public final int[] verticalRange;
    public final int[] horizontalRange;
    /**
     * Mode set through setState: at 0 both touch methods ignore input, 1 lets a press on a thumb
     * start a drag and schedules a hide after 1500 ms, and 2 is an active drag with the thumb
     * pressed.
     */
    public byte state = 0;
    /**
     * Which thumb owns the current drag: 1 horizontal, 2 vertical, 0 none.
     */
    public byte dragState = 0;

    public RecyclerView recyclerView;

    /**
     * View size seen by the last onDrawOver; a mismatch with the live size resets the state
     * instead of drawing.
     */
    public int recyclerViewWidth = 0;
    public int recyclerViewHeight = 0;
    /**
     * Gate the drawing of each bar in onDrawOver.
     */
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;

    public FastScroller(
            RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
            StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth,
            int scrollbarMinimumRange, int margin) {
        this.verticalRange = new int[2];
        this.horizontalRange = new int[2];
        // Animates from 0 to 1; show later resets the start value to wherever the animation
        // currently stands.
        this.fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animationState = 0;
        this.hideRunnable = new HideRunnable(this, (byte) 10);
        ScrollListener scrollListener = new ScrollListener(this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Bar thickness is the larger of defaultWidth and the drawable's intrinsic width, so a
        // drawable without an intrinsic size (reported as -1) still gets defaultWidth.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        this.verticalThumbDrawable.setAlpha(255);
        this.verticalTrackDrawable.setAlpha(255);
        this.fadeAnimator.addListener(new FadeListener(this));
        this.fadeAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 0));
        // The field is still null here, so the cleanup branch is skipped and only the registration
        // on the new view runs.
        RecyclerView previous = this.recyclerView;
        if (previous != recyclerView) {
            if (previous != null) {
                previous.e0(this);
                this.recyclerView.x.remove((Object) this);
                if (this.recyclerView.y == this) {
                    this.recyclerView.y = null;
                }

                if (this.recyclerView.A0 != null) {
                    this.recyclerView.A0.remove(scrollListener);
                }
                // Drops a pending auto-hide so it cannot fire against the view being left.
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }

            this.recyclerView = recyclerView;
            recyclerView.h(this);
            this.recyclerView.x.add(this);
            this.recyclerView.i(scrollListener);
        }
    }

    /**
     * Converts a thumb move from start to end into a content scroll distance by scaling it by
     * scrollable length / draggable length. Example: range [10, 990], scrollRange 5000, viewLength
     * 1000, drag from 100 to 149 gives 49 / 980 * 4000 = 200, which is returned when scrollOffset
     * + 200 stays within [0, 4000).
     */
    public static int getScrollOffset(
            float start, float end, int[] range, int scrollRange, int scrollOffset, int viewLength) {
        int totalScrollRange = range[1] - range[0];
        // A zero-length drag range would divide by zero, so no scroll is produced.
        if (totalScrollRange == 0) {
            return 0;
        } else {
            int delta = scrollRange - viewLength;
            int relativeDelta = (int) ((end - start) / totalScrollRange * delta);
            int offset = scrollOffset + relativeDelta;
            // A move that would put the offset outside [0, delta) is dropped as a whole rather
            // than clamped; with scrollOffset 3900 the example above returns 0.
            return offset < delta && offset >= 0 ? relativeDelta : 0;
        }
    }


    /**
     * While the bars are shown, an ACTION_DOWN (0) on a thumb starts a drag and returns true;
     * during a drag every event returns true.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == 1) {
            boolean verticalThumb = isPointInVerticalThumb(event.getX(), event.getY());
            boolean horizontalThumb = isPointInHorizontalThumb(event.getX(), event.getY());
            if (event.getAction() == 0 && (verticalThumb || horizontalThumb)) {
                // The horizontal thumb wins when a point lies in both hit areas, as it can near
                // the bottom corner.
                if (horizontalThumb) {
                    dragState = 1;
                    // The start position is truncated to whole pixels.
                    horizontalDragPos = (int) event.getX();
                } else if (verticalThumb) {
                    dragState = 2;
                    verticalDragPos = (int) event.getY();
                }

                setState(2);
                return true;
            }
        } else if (state == 2) {
            return true;
        }

        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        // Draws only when the size matches the recorded one; on the first frame or after a resize
        // it stores the new size and calls setState(0) instead.
        if (recyclerViewWidth == recyclerView.getWidth() && recyclerViewHeight == recyclerView.getHeight()) {
            if (animationState != 0) {
                if (verticalVisible) {
                    int thumbLeft = recyclerViewWidth - verticalThumbWidth;
                    int thumbTop = verticalThumbCenter - verticalThumbHeight / 2;
                    verticalThumbDrawable.setBounds(0, 0, verticalThumbWidth, verticalThumbHeight);
                    verticalTrackDrawable.setBounds(0, 0, verticalTrackWidth, recyclerViewHeight);
                    // In RTL the track stays at the left edge; translating by the thumb width and
                    // mirroring with scale(-1, 1) makes the thumb cover x in [0, width], and the
                    // scale and translate are then undone in reverse order.
                    if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        verticalTrackDrawable.draw(canvas);
                        canvas.translate((float) verticalThumbWidth, (float) thumbTop);
                        canvas.scale(-1.0F, 1.0F);
                        verticalThumbDrawable.draw(canvas);
                        canvas.scale(-1.0F, 1.0F);
                        canvas.translate((float) (-verticalThumbWidth), (float) (-thumbTop));
                    } else {
                        // In LTR both drawables are shifted to the right edge, and the thumb is
                        // further shifted down to its top.
                        canvas.translate((float) thumbLeft, 0.0F);
                        verticalTrackDrawable.draw(canvas);
                        canvas.translate(0.0F, (float) thumbTop);
                        verticalThumbDrawable.draw(canvas);
                        // Undoes both translations so later decorations see an unchanged canvas.
                        canvas.translate((float) (-thumbLeft), (float) (-thumbTop));
                    }
                }

                if (horizontalVisible) {
                    // The horizontal bar sits on the bottom edge; the track spans the full width
                    // and the thumb is offset to start half its width before the center.
                    int thumbTop = recyclerViewHeight - horizontalThumbHeight;
                    int thumbLeft = horizontalThumbCenter - horizontalThumbWidth / 2;
                    this.horizontalThumbDrawable.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
                    this.horizontalTrackDrawable.setBounds(0, 0, recyclerViewWidth, horizontalTrackHeight);
                    canvas.translate(0.0F, (float) thumbTop);
                    this.horizontalTrackDrawable.draw(canvas);
                    canvas.translate((float) thumbLeft, 0.0F);
                    this.horizontalThumbDrawable.draw(canvas);
                    canvas.translate((float) (-thumbLeft), (float) (-thumbTop));
                }

            }
        } else {
            recyclerViewWidth = recyclerView.getWidth();
            recyclerViewHeight = recyclerView.getHeight();
            setState(0);
        }
    }

    public final boolean isPointInHorizontalThumb(float x, float y) {
        // The hit area is the bottom strip of thumb thickness, spanning half the thumb width on
        // either side of the center. Example: center 300, width 100 accepts x in [250, 350].
        return y >= recyclerViewHeight - horizontalThumbHeight && x >= horizontalThumbCenter - horizontalThumbWidth / 2 && x <= horizontalThumbWidth / 2 + horizontalThumbCenter;
    }

    public final boolean isPointInVerticalThumb(float x, float y) {
        // The vertical strip is tested at the left edge in RTL layouts and at the right edge
        // otherwise, matching where onDrawOver places it.
        return (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? x <= verticalThumbWidth : x >= recyclerViewWidth - verticalThumbWidth) && y >= verticalThumbCenter - verticalThumbHeight / 2 && y <= verticalThumbHeight / 2 + verticalThumbCenter;
    }

    public final void setState(int state) {
        View view = recyclerView;
        HideRunnable hideRunnable = this.hideRunnable;
        Drawable thumb = verticalThumbDrawable;
        // Entering a drag marks the thumb pressed and cancels any pending hide, so the bars cannot
        // fade out mid-drag.
        if (state == 2 && this.state != 2) {
            thumb.setState(STATE_PRESSED_SET);
            view.removeCallbacks(hideRunnable);
        }

        // State 0 only requests a redraw; any other state calls show to start or keep the fade-in.
        if (state == 0) {
            recyclerView.invalidate();
        } else {
            show();
        }

        // Leaving a drag takes precedence over the state-1 branch, so releasing into state 1 hides
        // after 1200 ms, while entering 1 otherwise waits 1500 ms. The callback is removed first
        // so only one hide stays pending.
        if (this.state == 2 && state != 2) {
            thumb.setState(EMPTY_STATE_SET);
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, (long) 1200);
        } else if (state == 1) {
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, (long) 1500);
        }

        // Written last because the branches above compare the old state with the new one.
        this.state = (byte) state;
    }

    public final void show() {
        byte currentState = this.animationState;
        ValueAnimator animator = this.fadeAnimator;
        if (currentState == 0) {
            animationState = 1;
            // Starts from the current animated value, so an interrupted fade continues from where
            // it stood instead of jumping.
            animator.setFloatValues((Float) this.fadeAnimator.getAnimatedValue(), 1.0F);
            animator.setDuration((long) 500);
            animator.setStartDelay((long) 0);
            animator.start();
        } else if (currentState == 3) {
            animator.cancel();
            animationState = 1;
            animator.setFloatValues((Float) animator.getAnimatedValue(), 1.0F);
            animator.setDuration((long) 500);
            animator.setStartDelay((long) 0);
            animator.start();
        }
    }

    /**
     * Handles presses that onInterceptTouchEvent did not claim, the release that ends a drag, and
     * moves that scroll the view while dragging.
     */
    @Override
    public final void onTouchEvent(MotionEvent event) {
        if (state != 0) {
            if (event.getAction() == 0) {
                boolean verticalThumb = isPointInVerticalThumb(event.getX(), event.getY());
                boolean horizontalThumb = isPointInHorizontalThumb(event.getX(), event.getY());
                if (verticalThumb || horizontalThumb) {
                    if (horizontalThumb) {
                        dragState = 1;
                        horizontalDragPos = (int) event.getX();
                    } else if (verticalThumb) {
                        dragState = 2;
                        verticalDragPos = (int) event.getY();
                    }

                    setState(2);
                    return;
                }
            } else if (event.getAction() == 1 && this.state == 2) {
                verticalDragPos = 0.0F;
                horizontalDragPos = 0.0F;
                setState(1);
                dragState = 0;
                return;
            }

            // ACTION_MOVE (2) during a drag scrolls along the axis recorded in dragState.
            if (event.getAction() == 2 && this.state == 2) {
                show();
                int handleLength;
                int offset;
                float horizontalVisualPos;
                if (this.dragState == 1) {
                    horizontalVisualPos = event.getX();
                    handleLength = horizontalRange[0] = margin;
                    // Example: margin 10 and width 1080 set the range to [10, 1070], so a pointer
                    // at x = 1200 is treated as 1070.
                    float clamped = Math.max((float) handleLength, Math.min((float) (horizontalRange[1] = recyclerViewWidth - handleLength), horizontalVisualPos));
                    // Moves whose clamped position is within 2 pixels of the current thumb center
                    // are ignored.
                    if (!(Math.abs(horizontalThumbCenter - clamped) < 2.0F)) {
                        offset = getScrollOffset(horizontalDragPos, clamped, horizontalRange, recyclerView.computeHorizontalScrollRange(), recyclerView.computeHorizontalScrollOffset(), recyclerViewWidth);
                        if (offset != 0) {
                            recyclerView.scrollBy(offset, 0);
                        }

                        // Updated even when getScrollOffset returned 0, so the next move is
                        // measured from here.
                        horizontalDragPos = clamped;
                    }
                }

                // Same steps on the vertical axis, using the height and vertical scroll metrics.
                if (this.dragState == 2) {
                    horizontalVisualPos = event.getY();
                    handleLength = verticalRange[0] = margin;
                    float clampedx = Math.max((float) handleLength, Math.min((float) (verticalRange[1] = recyclerViewHeight - handleLength), horizontalVisualPos));
                    if (!(Math.abs(verticalThumbCenter - clampedx) < 2.0F)) {
                        offset = getScrollOffset(verticalDragPos, clampedx, verticalRange, recyclerView.computeVerticalScrollRange(), recyclerView.computeVerticalScrollOffset(), recyclerViewHeight);
                        if (offset != 0) {
                            recyclerView.scrollBy(0, offset);
                        }

                        verticalDragPos = clampedx;
                    }
                }
            }

        }
    }
}
