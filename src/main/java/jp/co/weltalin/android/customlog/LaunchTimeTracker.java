package jp.co.weltalin.android.customlog;

/**
 * The time the process started, taken by CustomLogActivityLifecycleContentProvider while
 * [tracking] is on; ActivityLifecycleLogger turns it off once the first screen shows.
 */
final class LaunchTimeTracker {
    static boolean tracking = true;
    static long launchTime = 0L;

    private LaunchTimeTracker() {}
}
