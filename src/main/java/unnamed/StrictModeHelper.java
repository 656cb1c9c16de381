/*
 * Applies permitUnsafeIntentLaunch to a StrictMode VM policy builder and returns the builder so
 * callers can keep chaining.
 */
package unnamed;

import android.os.StrictMode;

public abstract class StrictModeHelper {
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder toBuilder) {
        return toBuilder.permitUnsafeIntentLaunch();
    }
}
