/*
 * Watches activity creation only. When a created activity is a HostActivity, it observes the
 * dependency's liveData, with that activity as the lifecycle owner, through a TaskDispatcher2
 * built from the callbacks array and the activity. The other lifecycle hooks only null-check their
 * arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AdCallback dependency;
    public final DispatchingCallback[] callbacks;

    public ActivityCallbacks(AdCallback dependency, DispatchingCallback[] callbacks) {
        this.dependency = dependency;
        this.callbacks = callbacks;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedState) {
        // The getClass() calls in these hooks act as null checks, so a null activity throws
        // NullPointerException before anything else runs.
        activity.getClass();
        // Only HostActivity instances reach the cast to Lifecycle, so other activities are never
        // observed and cannot fail that cast.
        if (activity instanceof HostActivity) {
            ((ObservableValue) dependency.liveData).observe((Lifecycle) activity, new FunctionAdapter(new TaskDispatcher2(callbacks, activity, (byte) 0), (byte) 0));
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        // The saved-state bundle is null-checked as well, although nothing is written to it.
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
