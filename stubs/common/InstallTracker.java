// Stand-in for the install-tracking service's tracker that the app's install-referrer receiver
// calls: its server can't be had, so it tracks nothing; it holds the runner its tasks run on.
package common;

public final class InstallTracker {
    private static final InstallTracker INSTANCE = new InstallTracker();

    public final TaskRunner taskRunner = new TaskRunner();

    private InstallTracker() {
    }

    public static InstallTracker getInstance() {
        return INSTANCE;
    }
}
