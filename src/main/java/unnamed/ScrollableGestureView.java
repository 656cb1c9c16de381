/*
 * Abstract touch gesture detector that adds drag tracking and velocity capture. startTracking
 * marks a drag and obtains a VelocityTracker, each later event is added to it, and stopTracking
 * computes velocities in pixels per second, releases the tracker and resets state. onTouchEvent
 * ends a drag, and consumes the event, when the pointer count falls below the required count or
 * the gesture is cancelled.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.HashSet;
import java.util.Set;

public abstract class ScrollableGestureView extends TouchGestureDetector2 {
    public final Set supportedTypes;
    public boolean isDragging;
    public VelocityTracker velocityTracker;
    public float xVelocity;
    public float yVelocity;
    public boolean pendingCancel;

    public ScrollableGestureView(Context context, RemoteConfigController gestureListener) {
        super(context, gestureListener);
        // This runs inside the constructor, so a subclass override runs before that subclass's own
        // fields are set. The default returns the shared empty set.
        this.supportedTypes = this.createSupportedSet();
    }

    public HashSet createSupportedSet() {
        return EmptySetHolder.EMPTY_SET;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_POINTER_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            // Reset state when the pointers change or the gesture is cancelled
            resetState();
        }

        // A cancel flagged earlier is applied at the start of the next event: state is reset and
        // any drag is stopped.
        if (this.pendingCancel) {
            this.pendingCancel = false;
            resetState();
            stopTracking();
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(currentEvent);
        }

        // The base class handles the event before the drag-end checks below, and its result is
        // returned when no drag ends.
        boolean bool = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // Example: with 2 required pointers, lifting one leaves 1, so an active drag stops and
            // the event is consumed.
            if (this.activePointers.size() < getRequiredPointerCount() && this.isDragging) {
                stopTracking();
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL && this.isDragging) {
            stopTracking();
            return true;
        }
        return bool;
    }

    public final void startTracking() {
        this.isDragging = true;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    public void stopTracking() {
        this.isDragging = false;
        if (this.velocityTracker != null) {
            // Units of 1000 give velocities in pixels per second.
            this.velocityTracker.computeCurrentVelocity(1000);
            this.xVelocity = this.velocityTracker.getXVelocity();

            this.yVelocity = this.velocityTracker.getYVelocity();

            // The tracker is recycled and cleared, so the next startTracking obtains a fresh one.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        resetState();
    }
}
