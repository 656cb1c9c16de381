/*
 * Sits between a gesture detector and the real listener, forwarding each callback only when the
 * detector's gate allows that callback's code. When a call is blocked, boolean callbacks return
 * false without calling the listener, so the event counts as unhandled, and void callbacks are
 * simply dropped. The fixed codes are scroll 0, single tap up 5, long press 6, fling 7, show press
 * 8, down 9, double tap 10, double tap event 11 and confirmed single tap 12.
 */
package unnamed;

import android.view.MotionEvent;

public final class GestureGuardListener implements GestureCallbacks {

    /**
     * Supplies both the isAllowed check and the listener that receives allowed calls.
     */
    public final GuardedGestureDetector detector;

    public GestureGuardListener(GuardedGestureDetector guardedGestureDetector) {
        this.detector = guardedGestureDetector;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        // The && keeps the listener from seeing the event at all when the gate refuses it.
        return gate.isAllowed(10) && ((GestureCallbacks) gate.listener).onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        return gate.isAllowed(11) && ((GestureCallbacks) gate.listener).onDoubleTapEvent(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        return gate.isAllowed(9) && ((GestureCallbacks) gate.listener).onDown(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        GestureGate gate = this.detector;
        return gate.isAllowed(7) && ((GestureCallbacks) gate.listener).onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        if (gate.isAllowed(6)) {
            ((GestureCallbacks) gate.listener).onLongPress(motionEvent);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        GestureGate gate = this.detector;
        return gate.isAllowed(0) && ((GestureCallbacks) gate.listener).onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        if (gate.isAllowed(8)) {
            ((GestureCallbacks) gate.listener).onShowPress(motionEvent);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        return gate.isAllowed(12) && ((GestureCallbacks) gate.listener).onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        GestureGate gate = this.detector;
        return gate.isAllowed(5) && ((GestureCallbacks) gate.listener).onSingleTapUp(motionEvent);
    }
}
