/*
 * Derives an action-type code once, at construction. When the event source yields a current
 * MotionEvent, its masked action and, on API 34+, its gesture classification pick the code.
 * Otherwise the list of changes is scanned. getCurrentEvent reads the event through eventSource
 * each time it is called.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchEventClassifier {
    public final List events;
    public final SslErrorState eventSource;
    public final int classification;
    public int actionType;

    public TouchEventClassifier(List list, SslErrorState source) {
        this.events = list;
        this.eventSource = source;
        int type = 0;
        // Classification is 0 when there is no current event.
        this.classification = (getCurrentEvent() == null) ? 0 : getCurrentEvent().getClassification();
        MotionEvent event = getCurrentEvent();
        if (event != null) {
            event.getButtonState();
        }
        MotionEvent event2 = getCurrentEvent();
        if (event2 != null) {
            event2.getMetaState();
        }
        MotionEvent current = getCurrentEvent();
        if (current != null) {
            // Classification 3 is a two-finger swipe, 5 a pinch (API 34+)
            boolean isTwoFingerSwipe = Build.VERSION.SDK_INT >= 34 && current.getClassification() == 3;
            boolean isPinch = Build.VERSION.SDK_INT >= 34 && current.getClassification() == 5;

            // Plain mapping: down (0) and pointer-down (5) give 1; up (1) and pointer-up (6) give
            // 2; move (2) and hover-move (7) give 3; hover-enter (9) gives 4; hover-exit (10)
            // gives 5; scroll (8) gives 6. A two-finger swipe overrides these with 10, 12 or 11. A
            // pinch overrides only pointer-down, pointer-up and the moves, with 7, 9 or 8. Cancel
            // and other actions leave 0. Example: pointer-down during a pinch on API 34 gives 7.
            switch (current.getActionMasked()) {
                case 0:
                    type = isTwoFingerSwipe ? 10 : 1;
                    break;
                case 1:
                    type = isTwoFingerSwipe ? 12 : 2;
                    break;
                case 2:
                    type = isTwoFingerSwipe ? 11 : isPinch ? 8 : 3;
                    break;
                case 5:
                    type = isTwoFingerSwipe ? 10 : isPinch ? 7 : 1;
                    break;
                case 6:
                    type = isTwoFingerSwipe ? 12 : isPinch ? 9 : 2;
                    break;
                case 7:
                    type = isTwoFingerSwipe ? 11 : isPinch ? 8 : 3;
                    break;
                case 8:
                    type = 6;
                    break;
                case 9:
                    type = 4;
                    break;
                case 10:
                    type = 5;
                    break;
            }
        } else {
            // Changes are scanned in order and the first match decides: isActiveNotDefault gives
            // 2, isCollapsed gives 1. With no match, or an empty list, the code is 3.
            int size = this.events.size();

            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    type = 3;
                    break;
                }
                Measurement change = (Measurement) this.events.get(i2);
                if (BoxLayout.isActiveNotDefault(change)) {
                    type = 2;
                    break;
                } else if (BoxLayout.isCollapsed(change)) {
                    type = 1;
                    break;
                } else {
                    i2++;
                }
            }
        }
        this.actionType = type;
    }

    /**
     * Returns the holder's secondary field cast to MotionEvent, or null when there is no event
     * source.
     */
    public final MotionEvent getCurrentEvent() {
        if (this.eventSource != null) {
            return (MotionEvent) ((ApiClient2) this.eventSource.holder).secondary;
        }
        return null;
    }
}
