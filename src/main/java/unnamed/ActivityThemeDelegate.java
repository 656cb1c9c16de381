/*
 * Adjusts an activity's theme and hooks listeners onto its view tree. applyTheme switches the
 * activity to the theme resource that an attribute resolves to, then, below API 33 only, installs
 * the shared hierarchy listener on the decor view. attachPreDrawListener stores the host in
 * secondary and puts a fresh pre-draw listener on the content view's observer, first removing the
 * previous one from that observer when it is alive. Both methods cast primary, which the
 * superclass constructor received, back to BaseComponentActivity.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ActivityThemeDelegate extends MultiRoleWrapper {

    /**
     * The listener added by the last attachPreDrawListener call, kept so the next call can remove
     * it before adding its replacement; null before the first call.
     */
    public ViewPreDrawListener preDrawListener;
    public final ThemeHierarchyListener hierarchyListener;

    public ActivityThemeDelegate(BaseComponentActivity activity) {
        super(activity);
        // Built once per delegate and reused by every applyTheme call.
        hierarchyListener = new ThemeHierarchyListener(this, activity);
    }

    @Override
    public final void applyTheme() {
        BaseComponentActivity activity = (BaseComponentActivity) this.primary;

        Resources.Theme theme = activity.getTheme();

        // Switch to the theme referenced by the attribute, if it names one.
        final TypedValue typedValue = new TypedValue();
        // Passing true follows references, so resourceId holds the final resource; a resourceId of
        // 0 leaves the current theme in place.
        if (theme.resolveAttribute(2130969869, typedValue, true)
                && typedValue.resourceId != 0) {
            activity.setTheme(typedValue.resourceId);
        }

        // On API 33 and above no hierarchy listener is set; below it, the cast assumes the decor
        // view is a ViewGroup.
        if (Build.VERSION.SDK_INT < 33) {
            View content = activity.getWindow().getDecorView();

            ((ViewGroup) content).setOnHierarchyChangeListener(hierarchyListener);
        }
    }

    @Override
    public final void attachPreDrawListener(ThemeHost host) {
        this.secondary = host;
        BaseComponentActivity activity = (BaseComponentActivity) this.primary;

        View contentView = activity.findViewById(android.R.id.content);
        ViewTreeObserver observer = contentView.getViewTreeObserver();

        // Removal is skipped on a dead observer, since removing a listener there throws
        // IllegalStateException.
        if (preDrawListener != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }

        // The new listener receives this delegate and the content view it observes.
        preDrawListener = new ViewPreDrawListener(this, contentView);
        observer.addOnPreDrawListener(preDrawListener);
    }
}
