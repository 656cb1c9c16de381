/*
 * Base for multi-pointer gesture detectors. onTouchEvent keeps the ids of active pointers, checks
 * that each event's action fits the change in pointer count, and drops all tracking when it
 * doesn't fit or a tracked pointer is missing. On a valid move with enough pointers and a steady
 * pressure ratio, it builds a vector for every pointer pair from the last and down events. It then
 * calls onMultiTouch unless isGestureOutOfBounds rejects the gesture. Subclasses override
 * getRequiredPointerCount and onMultiTouch.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class TouchGestureDetector2 extends TouchGestureDetector {

    /**
     * Pairs whose vector length falls below this reject the gesture in isGestureOutOfBounds.
     */
    public float spanThreshold = 0.0f;
    public DisplayMetrics displayMetrics;
    public final MenuNavigator menuNavigator;
    /**
     * Ids of pointers now down, in the order they went down; pairs are built in this order.
     */
    public final ArrayList pointerIds;
    /**
     * Scaled edge slop in pixels; a down position this close to any screen edge puts the gesture
     * out of bounds.
     */
    public final float edgeSlop;
    /**
     * One vector per unordered pointer pair from the last accepted move, emptied whenever tracking
     * resets.
     */
    public final HashMap pointerPairs;
    public PointF focalPoint;

    public TouchGestureDetector2(Context context, RemoteConfigController controller) {
        super(context, controller);
        this.focalPoint = new PointF();
        this.menuNavigator = new MenuNavigator((byte) 10);
        this.pointerIds = new ArrayList();
        this.pointerPairs = new HashMap();
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        // Metrics are read here so isGestureOutOfBounds has them before the first ACTION_DOWN.
        updateDisplayMetrics();
    }

    @Override // unnamed.TouchGestureDetector
    public boolean onTouchEvent(MotionEvent event) {
        long allowedActions;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Refreshed at the start of each gesture so display size changes between gestures are
            // used.
            this.updateDisplayMetrics();
        }
        int pointerCount = event.getPointerCount();
        ArrayList pointerIds = this.pointerIds;
        int historySize = pointerIds.size();
        // Expected action codes for the pointer count change, packed one per byte
        if (historySize == 0) {
            // With nothing tracked, 0 admits only ACTION_DOWN (code 0) through direct equality;
            // for any other action the byte scan finds no code.
            allowedActions = 0L;
        } else if (Math.abs(pointerCount - historySize) > 1) {
            // 255 matches no defined masked action, so a jump of more than one pointer always ends
            // tracking.
            allowedActions = 255L;
        } else if (pointerCount > historySize) {
            // One new pointer must come with ACTION_POINTER_DOWN (5).
            allowedActions = 5L;
        } else if (pointerCount < historySize) {
            allowedActions = 255L;
        } else {
            // Same count: low byte ACTION_MOVE (2), next byte ACTION_UP (1) for one pointer or
            // ACTION_POINTER_UP (6) otherwise; two pointers give (6 << 8) + 2 = 1538.
            allowedActions = ((pointerCount == 1 ? 1L : 6L) << 8) + 2L;
        }

        boolean missingActions = false;
        // Checks the low byte and shifts right until no bytes remain. Example: action 6 against
        // 1538 misses on 2, then matches 6 after one shift.
        if (action != allowedActions) {
            for (long current = allowedActions; ; current >>= 8) {
                if (current == 0L) {
                    missingActions = true;
                    break;
                }
                if (action == (current & 0xffL)) {
                    break;
                }
            }
        }

        boolean gestureEnded = missingActions;
        // A move lacking any tracked id also ends tracking, because the stored ids no longer match
        // the event.
        if (!gestureEnded && action == MotionEvent.ACTION_MOVE) {
            for (Integer id : (ArrayList<Integer>) pointerIds) {
                if (event.findPointerIndex(id) == -1) {
                    gestureEnded = true;
                    break;
                }
            }
        }

        HashMap lines = this.pointerPairs;
        if (gestureEnded) {
            // A ScrollableGestureView subclass stops an active drag before the state is dropped.
            if (this instanceof ScrollableGestureView) {
                ScrollableGestureView scrollable = (ScrollableGestureView) this;
                if (scrollable.isDragging) {
                    scrollable.stopTracking();
                }
            }

            pointerIds.clear();
            lines.clear();
        }

        // ACTION_DOWN is still recorded after a reset, so a new gesture starts from its first
        // pointer. Integer.valueOf makes remove take the object overload rather than an index.
        if (!gestureEnded || action == MotionEvent.ACTION_DOWN) {
            int pointerAction = event.getActionMasked();
            switch (pointerAction) {
                case 0:
                case 5:
                    pointerIds.add(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                    break;
                case 1:
                case 6:
                    pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                    break;
            }
        }

        this.focalPoint = WindowInsetsSides.focalPoint(event);

        // Pair vectors are built only on a valid move with at least getRequiredPointerCount
        // pointers and a down-to-last pressure ratio above 0.67: 0.5 / 0.7 is about 0.71 and
        // passes, while 0.5 / 0.8 = 0.625 fails.
        if (!gestureEnded && action == MotionEvent.ACTION_MOVE
                && pointerIds.size() >= this.getRequiredPointerCount()
                && this.downEvent.getPressure() / this.lastEvent.getPressure() > 0.67f) {
            lines.clear();
            int start = 0;
            int last = pointerIds.size() - 1;

            // Visits every pair (i, j) with i < j once; three pointers give (0,1), (0,2) and
            // (1,2).
            if (last > 0) {

                do {
                    int pairStart = start + 1;

                    int pairEnd = pairStart;

                    if (pairStart < pointerIds.size()) {

                        do {
                            Integer firstId = (Integer) pointerIds.get(start);
                            Integer secondId = (Integer) pointerIds.get(pairEnd);
                            MotionEvent lastEvent1 = this.lastEvent;
                            float prevX1 = lastEvent1.getX(lastEvent1.findPointerIndex(firstId));
                            MotionEvent lastEvent2 = this.lastEvent;
                            float prevY1 = lastEvent2.getY(lastEvent2.findPointerIndex(firstId));
                            MotionEvent lastEvent3 = this.lastEvent;
                            float prevX2 = lastEvent3.getX(lastEvent3.findPointerIndex(secondId));
                            MotionEvent lastEvent4 = this.lastEvent;
                            float prevY2 = lastEvent4.getY(lastEvent4.findPointerIndex(secondId));
                            MotionEvent downEvent1 = this.downEvent;
                            float startX1 = downEvent1.getX(downEvent1.findPointerIndex(firstId));
                            MotionEvent downEvent2 = this.downEvent;
                            float startY1 = downEvent2.getY(downEvent2.findPointerIndex(firstId));
                            MotionEvent downEvent3 = this.downEvent;
                            float startX2 = downEvent3.getX(downEvent3.findPointerIndex(secondId));
                            MotionEvent downEvent4 = this.downEvent;
                            float startY2 = downEvent4.getY(downEvent4.findPointerIndex(secondId));
                            // Each vector is second minus first pointer, first in the last event
                            // and then in the down event.
                            lines.put(
                                    new PointerPair(firstId, secondId),
                                    new WindVector(prevX2 - prevX1, prevY2 - prevY1, startX2 - startX1, startY2 - startY1)
                            );
                            pairEnd++;
                        } while (pairEnd < pointerIds.size());
                    }

                    start = pairStart;
                } while (start < last);
            }

            // The event result is onMultiTouch's value only when in bounds; every other path
            // returns false.
            boolean outOfBounds = isGestureOutOfBounds();
            if (!outOfBounds) {
                return onMultiTouch();
            }
        }

        return false;
    }

    @Override
    public boolean isPointerClaimed(int pointerId) {
        // Adds the bounds check to the superclass decision.
        return super.isPointerClaimed(pointerId) && !isGestureOutOfBounds();
    }

    public boolean onMultiTouch() {
        return false;
    }

    /**
     * Default of two pointers; subclasses raise it to require more.
     */
    public int getRequiredPointerCount() {
        return 2;
    }

    /**
     * Tests raw down-event coordinates against the screen size. Example: on a 1080-pixel-wide
     * screen with slop 24, x below 24 or above 1056 rejects. Any pair vector shorter than
     * spanThreshold also rejects.
     */
    public boolean isGestureOutOfBounds() {
        DisplayMetrics dm = this.displayMetrics;
        float maxX = dm.widthPixels - this.edgeSlop;
        float maxY = dm.heightPixels - this.edgeSlop;

        for (Integer pointerId : (ArrayList<Integer>) this.pointerIds) {
            MotionEvent downEvent = this.downEvent;
            int index = downEvent.findPointerIndex(pointerId);
            float x = WindowInsetsSides.rawX(downEvent, index);
            float y = WindowInsetsSides.rawY(downEvent, index);

            if (x < this.edgeSlop || y < this.edgeSlop || x > maxX || y > maxY) {
                return true;
            }
        }

        Iterator iterator = this.pointerPairs.values().iterator();
        while (iterator.hasNext()) {
            WindVector pairSize = (WindVector) iterator.next();
            if (pairSize.getLength() < this.spanThreshold) {
                return true;
            }
        }
        return false;
    }

    public final void updateDisplayMetrics() {
        // Prefers the window manager's real display size and falls back to resource metrics when
        // there is none.
        WindowManager wm = this.windowManager;
        if (wm != null) {
            this.displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(this.displayMetrics);
        } else {
            this.displayMetrics = this.context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Reset hook with no default behaviour.
     */
    public void onReset() {
    }
}
