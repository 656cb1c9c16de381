/*
 * Installs composable content as an activity's content view. When a compose view is already the
 * first child of the content frame, only its parent composition context and content are replaced.
 * Otherwise a new view is built, any missing view-tree owner tags are filled in from the activity,
 * and the view is attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ComposeViewSetup {
    /**
     * Both dimensions are -2, the platform's WRAP_CONTENT value.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(HostActivity activity, ComposableContent content) {
        ViewGroup decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child is checked; any other kind of child leads to a new view that
        // replaces the whole content.
        View existingView = decorView.getChildAt(0);
        ComposeContentView composeView = (existingView instanceof ComposeContentView) ? (ComposeContentView) existingView : null;

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            ComposeContentView newComposeView = new ComposeContentView(activity);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(content);

            // Register the activity as view tree owner wherever none is set yet
            View windowDecorView = activity.getWindow().getDecorView();
            // The tags are set before setContentView, so they are already on the decor view when
            // the new view is attached.
            if (LifecycleViews.findLifecycleOwner(windowDecorView) == null) windowDecorView.setTag(2131298206, activity);
            if (ViewModelStoreViews.findViewModelStoreOwner(windowDecorView) == null) windowDecorView.setTag(2131298210, activity);
            if (SavedStateViews.findSavedStateRegistryOwner(windowDecorView) == null) windowDecorView.setTag(2131298209, activity);

            activity.setContentView(newComposeView, WRAP_CONTENT_PARAMS);
        }
    }
}
