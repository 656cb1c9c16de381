/*
 * Holds back drawing of a view while the host's condition asks to wait, then detaches itself and
 * lets drawing proceed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ActivityThemeDelegate host;
    public final View view;

    public ViewPreDrawListener(ActivityThemeDelegate activityThemeDelegate, View view) {
        this.host = activityThemeDelegate;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // Returning false cancels this draw pass, so frames keep being skipped until shouldWait
        // turns false.
        if (((PreDrawCondition) this.host.condition).shouldWait()) {
            return false;
        }
        // Once removed, the listener is no longer called, so later frames draw without checking
        // the condition.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
