/*
 * Caches three inset values read from c, each converted by q65.d on first request and reused
 * afterwards, and r builds a new ocd from c shrunk by the given amounts.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets extends fcd {
    public q65 systemGestureInsets = null;
    public q65 mandatoryGestureInsets = null;
    public q65 tappableInsets = null;

    public GestureWindowInsets(ocd windowInsetsCompat, WindowInsets insets) {
        super(windowInsetsCompat, insets);
    }

    /**
     * Field initializers run after super, so a copy starts with all three caches empty and
     * recomputes them from its own c.
     */
    public GestureWindowInsets(ocd windowInsetsCompat, GestureWindowInsets other) {
        super(windowInsetsCompat, other);
    }

    @Override
    public q65 k() {
        q65 insets = mandatoryGestureInsets;
        // A null field means the value has not been read yet; once stored it is returned without
        // consulting c again.
        if (insets == null) {
            insets = q65.d(c.getMandatorySystemGestureInsets());
            mandatoryGestureInsets = insets;
        }
        return insets;
    }

    @Override
    public q65 m() {
        q65 insets = systemGestureInsets;
        if (insets == null) {
            insets = q65.d(c.getSystemGestureInsets());
            systemGestureInsets = insets;
        }
        return insets;
    }

    @Override
    public q65 o() {
        q65 insets = tappableInsets;
        if (insets == null) {
            insets = q65.d(c.getTappableElementInsets());
            tappableInsets = insets;
        }
        return insets;
    }

    @Override
    public ocd r(int left, int top, int right, int bottom) {
        WindowInsets insets = c.inset(left, top, right, bottom);
        return ocd.g(insets, null);
    }
}
