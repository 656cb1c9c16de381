/*
 * Declares nested-scroll hooks, each tagged with an input type: start and acceptance with axes,
 * pre-scroll with a consumed array, scroll with the remaining distances, and stop.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedScroll(View target, int dx, int dy, int remainingX, int remainingY, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
