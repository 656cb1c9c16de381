/*
 * Passes window insets to the view's dispatchApplyWindowInsets and returns whatever insets that
 * call produces.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
    public static WindowInsets applyInsets(View targetView, WindowInsets insets) {
        int apiLevel = ApiLevel.CURRENT;
        return targetView.dispatchApplyWindowInsets(insets);
    }
}
