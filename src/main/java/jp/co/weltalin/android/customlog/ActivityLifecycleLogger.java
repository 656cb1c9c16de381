package jp.co.weltalin.android.customlog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Takes the app's session from its screens: the first screen started makes the session active,
 * the last one stopped makes it inactive (CustomLogAnalytics, sender "app").
 */
final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (LaunchTimeTracker.class) {
            LaunchTimeTracker.tracking = false;
        }
        if (started++ == 0 && CustomLogger.getInstance().isStarted()) {
            CustomLogAnalytics.sessionActive(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && CustomLogger.getInstance().isStarted()) {
            CustomLogAnalytics.sessionInactive(activity);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
