/*
 * Handles device configuration changes by running one job at a time in the receiver's own scope.
 * Each CONFIGURATION_CHANGED broadcast cancels the job started by the previous broadcast and
 * launches a new one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConfigurationChangeReceiver extends BroadcastReceiver {
    public static final long TIMEOUT;
    public final AppScope scope;
    public Channel2 currentJob;

    static {
        DeepLinkRouter router = DispatcherSet.DEFAULT;
        TIMEOUT = KotlinRuntime.toDuration(2, TimeUnit2.SECONDS);
    }

    public ConfigurationChangeReceiver() {
        AppScope newScope = ActivityFinder.newScope();
        this.scope = newScope;
        // Starting with an already completed job lets the first broadcast cancel it without a null
        // check.
        this.currentJob = JobFactory.completedJob();
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (KotlinRuntime.areEqual(intent.getAction(), "android.intent.action.CONFIGURATION_CHANGED")) {
            Channel2 previousJob = this.currentJob;
            previousJob.cancel(null);
            LoadAction function2 = new LoadAction((byte) 18, null, context);
            Channel2 launched = CoroutineLauncher.launch(this.scope, null, null, function2, 3);
            this.currentJob = launched;
        }
    }
}
