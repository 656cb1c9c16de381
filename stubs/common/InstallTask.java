// Stand-in for the install-tracking service's install task: the tracking server can't be had, so
// running it sends nothing.
package common;

import android.content.Context;
import android.content.Intent;

public final class InstallTask implements Runnable {
    private final InstallTracker tracker;
    private final Context context;
    private final Intent intent;

    public InstallTask(InstallTracker tracker, Context context, Intent intent) {
        this.tracker = tracker;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
    }
}
