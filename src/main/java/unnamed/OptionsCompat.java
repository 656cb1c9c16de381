/*
 * Thin static wrappers over platform option setters, plus a broadcast call that takes an options
 * Bundle.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class OptionsCompat {

    // 1 = MODE_BACKGROUND_ACTIVITY_START_ALLOWED
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        // Returns whatever the platform setter returns, so calls can be chained.
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null receiverPermission means receivers need no permission to get the broadcast.
        context.sendBroadcast(intent, null, options);
    }
}
