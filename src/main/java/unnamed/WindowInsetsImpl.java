/*
 * Insets implementation whose two constructors forward to the base class, one wrapping platform
 * WindowInsets and one copying another WindowInsetsImpl.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsBase {
    public WindowInsetsImpl(final WindowInsets2 windowInsets2, final WindowInsets windowInsets) {
        super(windowInsets2, windowInsets);
    }

    public WindowInsetsImpl(final WindowInsets2 windowInsets2, final WindowInsetsImpl windowInsetsImpl) {
        super(windowInsets2, windowInsetsImpl);
    }
}
