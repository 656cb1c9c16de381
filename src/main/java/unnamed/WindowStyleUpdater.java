/*
 * Runnable that, when run, evaluates each ThemeSelector's check against the root view's resources.
 * It then hands both results, together with the activity's window and the root view, to
 * WindowStyleApplier.apply.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowStyleUpdater implements Runnable {
    public final WindowStyleApplier updater;
    public final ThemeSelector darkResources;
    public final ThemeSelector lightResources;
    public final WindowHostActivity activity;
    public final View rootView;

    public WindowStyleUpdater(
            WindowStyleApplier updater,
            ThemeSelector darkTheme,
            ThemeSelector lightTheme,
            WindowHostActivity activity,
            View rootView) {
        this.updater = updater;
        this.darkResources = darkTheme;
        this.lightResources = lightTheme;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void run() {
        Window window = this.activity.getWindow();

        // The resources are read again on every run, so the results follow the view's current
        // resources rather than those at construction.
        boolean darkMode = (Boolean) this.darkResources.check.invoke(this.rootView.getResources());
        boolean lightMode = (Boolean) this.lightResources.check.invoke(this.rootView.getResources());

        this.updater.apply(this.darkResources, this.lightResources, window, this.rootView, darkMode, lightMode);
    }
}
