// Stand-in for the install-tracking (F.O.X) SDK's availability check: its server can't be had, so
// tracking is never available.
package shared;

import android.content.Context;

public final class TrackerUtil {
    public static boolean isAvailable(Context context) {
        return false;
    }
}
