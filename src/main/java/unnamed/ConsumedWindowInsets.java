/*
 * Adapts platform WindowInsets to the compat insets API. Each query converts the compat type mask
 * with InsetsTypes.toPlatformType, asks the wrapped platformInsets, and converts any Insets result
 * back to the compat form. CONSUMED is built once, when the class loads, from the platform's
 * consumed insets with no view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class ConsumedWindowInsets extends WindowInsetsImpl {

    public static final WindowInsets2 CONSUMED;

    /**
     * Overridden as a no-op, so calls through this subclass copy nothing from the view.
     */
    @Override
    public void copyRootViewBounds(View view) {
    }

    static {
        WindowInsets2 insets = WindowInsets2.toWindowInsetsCompat(WindowInsets.CONSUMED, null);
        CONSUMED = insets;
    }

    public ConsumedWindowInsets(WindowInsets2 windowInsets, WindowInsets platformInsets) {
        super(windowInsets, platformInsets);
    }

    public ConsumedWindowInsets(WindowInsets2 windowInsets, ConsumedWindowInsets consumedWindowInsets) {
        super(windowInsets, consumedWindowInsets);
    }

    @Override
    public InsetsCompat getInsets(int i) {
        return InsetsCompat.toCompatInsets(this.platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public InsetsCompat getInsetsIgnoringVisibility(int i) {
        return InsetsCompat.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(i));
    }
}
