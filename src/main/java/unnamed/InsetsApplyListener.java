/*
 * Asks the view to apply window insets the first time it attaches to a window, then removes itself
 * so this runs once per registration.
 */
package unnamed;

import android.view.View;

public final class InsetsApplyListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
