/*
 * Tracks one animation run on an ActionBarContextView with a canceled flag. onBegin raises the
 * flag, onEnd calls the bar's static a and then clears the flag, and onReset does its work only
 * while the flag is down.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarAnimationListener implements LifecycleListener {
    public boolean canceled;
    public final ActionBarContextView actionBar;
    public byte visibilityMode;

    public ActionBarAnimationListener(final ActionBarContextView actionBar) {
        this.actionBar = actionBar;
        this.canceled = false;
    }

    @Override
    public final void onBegin() {
        this.canceled = true;
    }

    @Override
    public final void onEnd() {
        ActionBarContextView.a(this.actionBar);
        this.canceled = false;
    }

    @Override
    public final void onReset() {
        // Between onBegin and onEnd a reset does nothing, so the bar's f and visibilityMode are
        // left as they are.
        if (this.canceled) {
            return;
        }
        final ActionBarContextView actionBar = this.actionBar;
        actionBar.f = null;
        ActionBarContextView.b(actionBar, this.visibilityMode);
    }
}
