/*
 * Adds scroll-axis velocity for rotary encoder input to VelocityTracker below API 34, kept in a
 * per-tracker TrackerState; on 34 and later getAxisVelocity defers to the platform. addMovement
 * feeds every event to the tracker and records rotary scroll values in a 20-slot ring buffer,
 * computeVelocity turns recent samples into units per second, and getAxisVelocity returns the
 * result. computeVelocity has to run after addMovement for the stored value to reflect new events.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** Helper for accessing features in {@link VelocityTracker}. */
public abstract class VelocityTrackerCompat {

    /**
     * Weak keys let a tracker's state be dropped once nothing else references the tracker.
     */
    public static final Map<VelocityTracker, TrackerState> trackerStates =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static void addMovement(VelocityTracker tracker, MotionEvent event) {
        tracker.addMovement(event);
        // 4194304 is the rotary encoder input source
        if (Build.VERSION.SDK_INT < 34 && event.getSource() == 4194304) {
            if (!trackerStates.containsKey(tracker)) {
                trackerStates.put(tracker, new TrackerState());
            }
            TrackerState trackerState = trackerStates.get(tracker);

            long[] timestamps = trackerState.timestamps;
            long currentTimeMillis = event.getEventTime();

            // If more than 40 ms passed since the most recent event, assume the pointer
            // has stopped moving and reset tracking.
            int numSamples = trackerState.count;
            if ((numSamples != 0) && (currentTimeMillis - timestamps[trackerState.index] > 40L)) {
                numSamples = 0;
                trackerState.count = 0;
                trackerState.velocity = 0f;
            }

            // The slot advances before writing, and the count stops at 20, so once full each new
            // sample overwrites the oldest.
            int index = (trackerState.index + 1) % 20;
            trackerState.index = index;

            if (numSamples != 20) {
                trackerState.count = ++numSamples;
            }

            // Each event's own AXIS_SCROLL value is stored, and computeVelocity divides it by the
            // time since the previous sample.
            trackerState.positions[index] = event.getAxisValue(MotionEvent.AXIS_SCROLL);
            timestamps[trackerState.index] = currentTimeMillis;
        }
    }

    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return VelocityTrackerApi34.getAxisVelocity(tracker, axis);
        }
        // X and Y come from the platform tracker; scroll comes from stored state, and 0 is
        // returned for other axes or for a tracker with no rotary events.
        if (axis == MotionEvent.AXIS_X) {
            return tracker.getXVelocity();
        } else if (axis == MotionEvent.AXIS_Y) {
            return tracker.getYVelocity();
        } else {
            TrackerState trackerState = trackerStates.get(tracker);
            if (trackerState != null && axis == MotionEvent.AXIS_SCROLL) {
                return trackerState.velocity;
            }
        }
        return 0f;
    }

    public static void computeVelocity(VelocityTracker tracker) {
        // Platform velocities in pixels per second, with no cap.
        tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);

        final TrackerState trackerState = trackerStates.get(tracker);
        if (trackerState == null) {
            return;
        }
        float[] positions = trackerState.positions;
        long[] timesMillis = trackerState.timestamps;
        int numSamples = trackerState.count;
        float newVelocity = 0f;
        if (numSamples >= 2) {
            final int index = trackerState.index;
            // Slot of the oldest counted sample; e.g. index 3 with 5 samples gives (3 + 20 - 4) %
            // 20 = 19.
            int oldestItem = ((index + 20) - (numSamples - 1)) % 20;

            // If the time range from oldestItem to index is more than 100 ms, bump
            // up oldestItem and decrement numSamples until it isn't.
            while ((timesMillis[index] - timesMillis[oldestItem]) > 100L) {
                // Trimmed samples are dropped from the stored count as well.
                numSamples--;
                trackerState.count = numSamples;
                oldestItem = (oldestItem + 1) % 20;
            }

            if (numSamples >= 2) {
                if (numSamples == 2) {
                    // If there are only two events to consider, compute the velocity between just those two.
                    final int nextIndex = (oldestItem + 1) % 20;
                    long duration = timesMillis[nextIndex] - timesMillis[oldestItem];
                    if (duration != 0) {
                        // E.g. a scroll value of 12 eight ms after the previous sample gives 1.5
                        // per ms, stored as 1500 per second.
                        newVelocity = positions[nextIndex] / duration;
                    }
                } else {
                    // Three or more samples use an energy model: each interval with a nonzero gap
                    // adds |v| * (v - r) to work, r being the velocity the current work implies,
                    // and the first interval's work is halved; the result is sign(work) * sqrt(2 *
                    // |work|).
                    float work = 0;
                    int samples = 0;
                    int i = 0;
                    while (i < numSamples - 1) {
                        final int currentIndex = (oldestItem + i) % 20;
                        final long thisTimeMillis = timesMillis[currentIndex];
                        final int nextIndex = (currentIndex + 1) % 20;
                        if (timesMillis[nextIndex] != thisTimeMillis) {
                            samples++;
                            float r = (work < 0 ? -1f : 1f) * (float) Math.sqrt(2 * Math.abs(work));
                            final float v = positions[nextIndex] / (timesMillis[nextIndex] - thisTimeMillis);
                            work += Math.abs(v) * (v - r);
                            if (samples == 1) {
                                work *= 0.5f;
                            }
                        }
                        i++;
                    }
                    newVelocity = (work < 0 ? -1f : 1f) * (float) Math.sqrt(2 * Math.abs(work));
                }
            }
        }
        // Converts per-millisecond to per-second, then clamps to plus or minus Float.MAX_VALUE.
        newVelocity = newVelocity * 1000f;
        trackerState.velocity = newVelocity;
        if (newVelocity < -Math.abs(Float.MAX_VALUE)) {
            trackerState.velocity = -Math.abs(Float.MAX_VALUE);
        } else if (trackerState.velocity > Math.abs(Float.MAX_VALUE)) {
            trackerState.velocity = Math.abs(Float.MAX_VALUE);
        }
    }
}
