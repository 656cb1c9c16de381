/*
 * Lets the user pick a tick by dragging content sideways under a fixed indicator, and publishes
 * the picked step, counted from items.currentIndex, in progressOffsetState. Three children are
 * found by id after inflation: one is moved by translationX, one gets the matching negative
 * scrollX, and the indicator's centre sets indicatorX and the translation bounds.
 * onInterceptTouchEvent takes the gesture once a horizontal move passes the touch slop.
 * onTouchEvent then follows the finger, rounds to the nearest step with a haptic tick, and on
 * release snaps to a step with a 100 ms animation.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.os.SystemClock;
import android.widget.FrameLayout;

import jp.co.weltalin.android.weather.feature.radar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.StyleResourceIds;

public final class TimeSeekScrollView extends FrameLayout {
    public final MutableStateFlow<Integer> progressOffsetState;
    public int listenerViewId;
    public final int scrolledViewId;
    public final int translatedViewId;
    public View scrolledView;
    public View translatedView;
    public TimeRulerTicks items;
    /**
     * This is the x of the first tick's centre inside the content: the horizontal padding plus
     * half a column.
     */
    public final float contentStart;
    /**
     * This is the x of the last tick's centre; until setTicks runs it assumes 39 ticks, 38 columns
     * past contentStart.
     */
    public float contentEnd;
    public float indicatorX; // マーカー位置
    public float minX; // 最小移動範囲
    public float maxX; // 最大移動範囲
    public final float itemWidth;
    public final MutableStateFlow<Boolean> touchingState;
    public final GestureDetector gestureDetector;
    /**
     * Velocity cut-off in pixels per millisecond, matching computeCurrentVelocity(1): 0.1 ×
     * density, which is 100 dp per second.
     */
    public final float flingThreshold;

    public final int touchSlop;
    public float dragStartRawX;
    /**
     * translationX at the DOWN; each drag move adds the finger's travel to this rather than to the
     * live value.
     */
    public float dragStartTranslation;
    public boolean dragging;
    public VelocityTracker velocityTracker;
    /**
     * Kept so that a new DOWN or a new apply can cancel a snap that is still running.
     */
    public ValueAnimator offsetAnimator;

    /**
     * Told on each DOWN that reaches onInterceptTouchEvent.
     */
    public Function0<Unit> touchStartListener = () -> Unit.INSTANCE;
    public Function0<Unit> dragUpListener = () -> Unit.INSTANCE;
    /** Told each offset the seek moves to, from a drag, a fling or [scrollToOffset]. */
    public Function1<Integer, Unit> doOnTimeSelected = offset -> Unit.INSTANCE;
    /** Told each move of a drag. */
    public Function0<Unit> doOnScroll = () -> Unit.INSTANCE;

    public TimeSeekScrollView(Context context) {
        this(context, null, 6);
    }

    public TimeSeekScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defaultMask replaces attrs with null.
    public TimeSeekScrollView(Context context, AttributeSet attrs, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        if ((defaultMask & 2) != 0) {
            attrs = null;
        }
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.flingThreshold = 0.1f * this.getResources().getDisplayMetrics().density;
        this.itemWidth = this.getResources().getDimension(R.dimen.wr_radar_time_tick_interval);
        float left = this.getResources().getDimension(R.dimen.wr_radar_time_horizontal_padding);
        this.listenerViewId = R.id.time_indicator;
        this.progressOffsetState = StateFlowKt.MutableStateFlow(DEFAULT_OFFSET);
        this.touchingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A fling keeps the ancestors from taking the rest of the gesture.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        this.items = TimeRulerTicks.EMPTY;
        this.contentStart = left + (this.itemWidth / 2);
        this.contentEnd = this.contentStart + (this.itemWidth * 38);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleResourceIds.TRIPLE_ATTR_IDS);
        // Style indexes: 0 is the scrolled view, 1 the indicator (defaulting to time_indicator),
        // and 2 the translated view; the scrolled and translated views default to id 0.
        this.listenerViewId = a.getResourceId(1, R.id.time_indicator);
        this.translatedViewId = a.getResourceId(2, 0);
        this.scrolledViewId = a.getResourceId(0, 0);
        a.recycle();
    }

    private int getProgressOffsetValue() {
        return progressOffsetState.getValue();
    }

    private void setProgressOffsetValue(int offset) {
        // The state is always set, but the callback runs only on a real change; a StateFlow also
        // skips equal values, so a repeat reaches neither.
        boolean changed = getProgressOffsetValue() != offset;
        progressOffsetState.setValue(offset);
        if (changed) {
            doOnTimeSelected.invoke(offset);
        }
    }

    /**
     * Moves both children by one amount in opposite terms: a translationX of +30 pairs with a
     * scrollX of -30, cast to int, so both show the content shifted 30 px to the right.
     */
    private void setScrollOffset(float scroll) {
        View translated = translatedView;
        if(translated != null) {
            translated.setTranslationX(scroll);
        }
        View scrolled = scrolledView;
        if(scrolled != null) {
            scrolled.setScrollX(-(int)scroll);
        }
    }

    public boolean isTouching() {
        return touchingState.getValue();
    }

    public void applyProgressOffset(int offset, long duration, boolean animation) {
        // Any running snap is cancelled first, so it cannot overwrite the position set here.
        ValueAnimator valueAnimator = offsetAnimator;
        if(valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Clamped to getOffsetRange, so a request of 20 with 10 ticks and currentIndex 3 selects
        // 6.
        int offsetBounded = RangesKt.coerceIn(offset, this.getOffsetRange());
        setProgressOffsetValue(offsetBounded);
        View translated = translatedView;
        if(animation && translated != null) {
            // The animation reads its target from the offset just published and starts from the
            // current translation.
            animateScrollTo(translated.getTranslationX(), duration);
            return;
        }
        float progressX = this.indicatorX;
        // Also reached when animation is asked for but the translated view is missing. This is the
        // selected tick's x in the content: with itemWidth 20, contentStart 30, currentIndex 5 and
        // offset 2 it is 20 × 7 + 30 = 170, and an indicator at 200 then needs translation 30.
        float normX = itemWidth * (((float)offsetBounded) + ((float)items.currentIndex)) + this.contentStart;
        setScrollOffset(progressX - normX);
    }

    // Animates unless bit 2 of defaultMask is set.
    public static void refreshProgress(TimeSeekScrollView timeSeekScrollView, int offset, int defaultMask) {
        timeSeekScrollView.applyProgressOffset(offset, 100L, (defaultMask & 2) == 0);
    }

    public void animateScrollTo(float from, long duration) {
        int selectedIndex = getProgressOffsetValue() + items.currentIndex;
        // Uses the same target as applyProgressOffset's direct jump, so animated and immediate
        // moves end at one translation.
        float targetTranslation = indicatorX - (itemWidth * selectedIndex + contentStart);
        ValueAnimator animator = ValueAnimator.ofFloat(from, targetTranslation).setDuration(duration);
        animator.addUpdateListener(it -> onAnimatorUpdate(this, it));
        animator.addListener(new AnimatorListenerAdapter() {
            // A synthetic CANCEL resets the gesture detector, so the finished gesture is not also
            // taken as a fling.
            @Override
            public void onAnimationStart(Animator animation) {
                long now = SystemClock.uptimeMillis();
                gestureDetector.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
            }
        });
        animator.start();
        offsetAnimator = animator;
    }

    public IntRange getOffsetRange() {
        // With no ticks only offset 0 is allowed. Otherwise offsets run from the first tick to the
        // last relative to currentIndex; for example, 10 ticks with currentIndex 3 give -3..6.
        if(items.rows.isEmpty()) {
            return new IntRange(DEFAULT_OFFSET, DEFAULT_OFFSET);
        }
        return new IntRange(-items.currentIndex, items.rows.size() - 1 - items.currentIndex);
    }

    public Flow<Integer> getProgressOffsetSkipWhileTouchingStream() {
        return TimeSeekStreams.skipWhileTouching(this.touchingState, this.progressOffsetState);
    }

    public Flow<Integer> getProgressOffsetStream() {
        return progressOffsetState;
    }

    public void setTicks(TimeRulerTicks value) {
        this.items = value;
        // Position of the new last tick; only minX depends on it, since maxX comes from
        // contentStart alone.
        float end = this.contentStart + (this.itemWidth * (items.rows.size() - 1));
        contentEnd = end;
        minX = indicatorX - contentEnd;
        // 6 has bit 2 set, so the current offset is re-clamped to the new ticks and placed without
        // animation.
        refreshProgress(this, getProgressOffsetValue(), 6);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        translatedView = this.findViewById(translatedViewId);
        scrolledView = this.findViewById(scrolledViewId);
        View listenerView = this.findViewById(listenerViewId);
        // Each layout change of the indicator re-derives the bounds, which keeps the seek aligned
        // when the indicator moves or resizes.
        listenerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateBounds(this, listenerView));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector is fed here and in onTouchEvent, so it sees the gesture whether or not this
        // view has taken it.
        gestureDetector.onTouchEvent(ev);
        View translated = translatedView;
        if(translated == null) {
            return false;
        }
        switch(ev.getAction()) {
            // DOWN is also handled here because a child that consumes it keeps it from
            // onTouchEvent. This mirrors onTouchEvent's DOWN, so drag state is set either way.
            // Every DOWN passes here, so the touch-start listener is told here only.
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                touchingState.setValue(Boolean.TRUE);
                touchStartListener.invoke();
                ValueAnimator valueAnimator = offsetAnimator;
                if(valueAnimator != null) {
                    valueAnimator.cancel();
                }
                dragStartRawX = ev.getRawX();
                dragStartTranslation = translated.getTranslationX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - dragStartRawX;
                // Past the slop the gesture is taken. The start x is reset while
                // dragStartTranslation is kept, so the content does not jump by the slop distance.
                if(Math.abs(dx) > touchSlop) {
                    dragging = true;
                    dragStartRawX = ev.getRawX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // When the gesture stays with a child, its UP or CANCEL arrives only here, so the
                // touching flag is cleared here too.
                touchingState.setValue(Boolean.FALSE);
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        View translated = this.translatedView;
        if(translated == null) {
            return false;
        }
        VelocityTracker tracker = velocityTracker;
        // Obtained lazily and recycled on UP or CANCEL, so each gesture gets its own tracker.
        if(tracker == null) {
            tracker = VelocityTracker.obtain();
            velocityTracker = tracker;
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                touchingState.setValue(Boolean.TRUE);
                ValueAnimator valueAnimator = offsetAnimator;
                if(valueAnimator != null) {
                    valueAnimator.cancel();
                }
                dragStartRawX = event.getRawX();
                dragStartTranslation = translated.getTranslationX();
                tracker.clear();
                tracker.addMovement(event);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - dragStartRawX;
                if(dragging) {
                    // Clamped so neither end of the ticks passes the indicator: maxX puts the
                    // first tick under it, and minX puts the last one under it.
                    float nextTranslation = Math.max(this.minX, Math.min(dragStartTranslation + dx, this.maxX));
                    setScrollOffset(nextTranslation);
                    doOnScroll.invoke();
                    int offsetBefore = this.getProgressOffsetValue();
                    // Rounded to the nearest tick. With maxX 170, itemWidth 20 and currentIndex 5,
                    // translation 37 gives (170 − 37) / 20 = 6.65, rounded to 7, so offset 2.
                    int offsetNext = Math.round((maxX - nextTranslation) / this.itemWidth) - items.currentIndex;
                    setProgressOffsetValue(offsetNext);
                    if(offsetBefore != offsetNext) {
                        // The haptic tick fires only when the rounded step changes.
                        this.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    }
                } else if(Math.abs(dx) > this.touchSlop) {
                    // Reached when DOWN came straight here with no child taking it; the slop test
                    // then starts the drag as onInterceptTouchEvent does.
                    dragging = true;
                    dragStartRawX = event.getRawX();
                }
                tracker.addMovement(event);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                tracker.computeCurrentVelocity(1);
                float translation = translated.getTranslationX();
                float velocityX = tracker.getXVelocity();
                // A slow release snaps back to the offset already published.
                if(Math.abs(velocityX) < this.flingThreshold) {
                    this.animateScrollTo(translation, 100);
                } else {
                    int offsetBefore = this.getProgressOffsetValue();
                    // Fractional distance between the content position and the published offset;
                    // for example, published 2 while the content sits at 1.6 gives -0.4.
                    float offsetNext = (maxX - translation) / this.itemWidth - items.currentIndex - (float)offsetBefore;
                    // A positive velocity moves the content right, toward lower offsets, so a
                    // negative remainder steps down one; a leftward fling with a positive
                    // remainder steps up one. The 0.001 margin keeps a position already on a tick
                    // from stepping.
                    if(velocityX > 0) {
                        if(offsetNext < -0.001) {
                            --offsetBefore;
                            this.setProgressOffsetValue(offsetBefore);
                            this.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                        }
                    }
                    else if(offsetNext > 0.001) {
                        ++offsetBefore;
                        this.setProgressOffsetValue(offsetBefore);
                        this.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    }
                    this.animateScrollTo(translation, 100);
                }
                // Cleared only after the offset and the snap are set.
                touchingState.setValue(Boolean.FALSE);
                tracker.recycle();
                velocityTracker = null;
                // Only a real drag tells dragUpListener; a tap does not.
                if(dragging) {
                    dragUpListener.invoke();
                }
                return true;
            }
            default: {
                // Other actions are still reported handled, so the gesture stays with this view.
                return true;
            }
        }
    }

    public void setDragUpListener(Function0<Unit> listener) {
        this.dragUpListener = listener;
    }

    public void setTouchStartListener(Function0<Unit> listener) {
        this.touchStartListener = listener;
    }

    /** The rain sheet's names: a touch on the seek, and a move to [offset] (animated or not). */
    public Function0<Unit> getDoOnTap() {
        return touchStartListener;
    }

    public void setDoOnTap(Function0<Unit> listener) {
        this.touchStartListener = listener;
    }

    /** The wind sheet's name: the offsets that may be selected; an offset shown outside them moves to the nearest one. */
    public void updateWindow(IntRange window) {
        int offset = getProgressOffsetValue();
        if (!window.contains(offset)) {
            scrollToOffset(RangesKt.coerceIn(offset, window));
        }
    }

    public void scrollToOffset(int offset, boolean animation) {
        applyProgressOffset(offset, 100L, animation);
    }

    public void scrollToOffset(int offset) {
        // Jumps without animation.
        scrollToOffset(offset, false);
    }

    public static void onAnimatorUpdate(TimeSeekScrollView view, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        // The value is a Float because the animator comes from ValueAnimator.ofFloat.
        view.setScrollOffset(((Float)animatedValue).floatValue());
    }

    public static int progressOffsetOf(TimeSeekScrollView view) {
        return view.getProgressOffsetValue();
    }

    public static void updateBounds(TimeSeekScrollView view, View listenerView) {
        float viewX = listenerView.getX();
        // indicatorX is the indicator's horizontal centre in this view. For example, x 180 and
        // width 40 give 200; with contentStart 30 maxX is 170, and with contentEnd 210 minX is
        // -10.
        float listenerX = ((float)listenerView.getWidth()) / 2.0f + viewX;
        view.indicatorX = listenerX;
        view.maxX = listenerX - view.contentStart;
        view.minX = listenerX - view.contentEnd;
        refreshProgress(view, view.getProgressOffsetValue(), 6);
    }

    /**
     * This is the offset of currentIndex itself, and also the only offset allowed when there are
     * no ticks.
     */
    public static final int DEFAULT_OFFSET = 0;
}
