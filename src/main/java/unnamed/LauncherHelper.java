/*
 * Runs a UriFetcher for the given context, frame and location through withContext on the main
 * dispatcher, suspending the given continuation until it completes.
 */
package unnamed;

import android.content.Context;

public abstract class LauncherHelper {
    public static Object startSync(Context context, Frame frame, LatLng latLng, ResumeSuspendContinuation resumeSuspendContinuation) {
        Defaults5 defaults5 = DispatcherDefaults.DEFAULT;
        return BuildersKt.withContext(MainDispatchers.MAIN, new UriFetcher(context, frame, latLng, null, (byte) 4), resumeSuspendContinuation);
    }
}
