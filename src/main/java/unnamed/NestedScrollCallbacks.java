package unnamed;

import android.view.View;

/**
 * Nested scroll callbacks. Every method takes a type argument alongside the views.
 */
public interface NestedScrollCallbacks {
    void d(View target, int dx, int dy, int remainingX, int remainingY, int type);

    boolean e(View child, View target, int axes, int type);

    void f(View child, View target, int axes, int type);

    void g(View target, int type);

    void h(View target, int dx, int dy, int[] consumed, int type);
}
