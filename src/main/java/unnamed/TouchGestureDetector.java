/*
 * Base class for touch detectors that share an AppData registry holding pending pointer groups and
 * the list of registered detectors. Subclasses handle events in onTouchEvent. isPointerClaimed
 * checks that shared registry for a given pointer id.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TouchGestureDetector {
    public final Context context;
    public final WindowManager windowManager;
    public final AppData registry;

    public Object owner;
    public MotionEvent downEvent;
    public MotionEvent lastEvent;
    public long downTime;
    public boolean enabled = true;

    public TouchGestureDetector(Context context, AppData registry) {
        this.context = context;
        this.windowManager = (WindowManager)context.getSystemService("window");
        this.registry = registry;
    }

    public abstract boolean onTouchEvent(MotionEvent e);

    // False without an owner, when disabled, or when a dragging velocity detector
    // already tracks a pointer grouped with the given one.
    public boolean isPointerClaimed(int pointerId) {
        // Otherwise returns true when no pending group contains pointerId, or when no dragging
        // velocity detector supports any id in those groups.
        boolean e = owner == null || !this.enabled;
        if (e) return false;
        ArrayList<Set<Integer>> pendingPointers = (ArrayList<Set<Integer>>) this.registry.pendingList;
        // Example: with pending groups [{1, 2}], pointerId 1 and a dragging
        // VelocityGestureDetector whose supportedTypes contain 2, the result is false; if that
        // detector is not dragging, the result is true.
        for (Set<Integer> t : pendingPointers) {
            if (t.contains(pointerId)) {
                for (Integer it : t) {
                    int otherPointer = it.intValue();
                    // Iterating the CopyOnWriteArrayList walks a snapshot, so detectors added or
                    // removed meanwhile do not disturb the loop.
                    for (TouchGestureDetector cur : (CopyOnWriteArrayList<TouchGestureDetector>) this.registry.handlers) {
                        VelocityGestureDetector velocityDetector = cur instanceof VelocityGestureDetector ? (VelocityGestureDetector) cur : null;
                        if (velocityDetector != null && velocityDetector.supportedTypes.contains(Integer.valueOf(otherPointer)) && velocityDetector.isDragging) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
