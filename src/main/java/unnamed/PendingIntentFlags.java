/*
 * Chooses PendingIntent mutability by platform level and creates broadcast PendingIntents with
 * request code 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentFlags {
    /**
     * FLAG_MUTABLE exists only from API 31 (Android 12), so older versions get 0.
     */
    public static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;

    public static PendingIntent getBroadcastPendingIntent(int flags, Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
