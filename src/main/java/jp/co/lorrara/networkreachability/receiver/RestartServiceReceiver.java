/*
 * Restarts the SDK after device boot or an app update, guided by stored preferences. Boot actions,
 * including the quick-boot variant, reinitialize the SDK only when pref_is_start_alarm is true. A
 * package replacement migrates preferences while pref_preference_shift is false. Then, if the
 * alarm flag is set, it reinitializes the SDK and restarts periodic logging. Null or empty actions
 * are ignored, and other actions are only logged.
 */
package jp.co.lorrara.networkreachability.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import jp.co.lorrara.networkreachability.NetworkConnectivity;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public class RestartServiceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            Logger2.logMessage("RestartServiceReceiver", "receive action:" + action);
            boolean isReady = false;
            switch (action) {
                case "android.intent.action.QUICKBOOT_POWERON":
                case "android.intent.action.BOOT_COMPLETED":
                    // The flag defaults to false, so a device where it was never written does
                    // nothing on boot.
                    if (new PrefsStore(context).prefs.getBoolean("pref_is_start_alarm", false)) {
                        Logger2.logMessage("RestartServiceReceiver", "Reschedule the sdk if needed.");
                        NetworkConnectivity.initializeSdk(context.getApplicationContext(), null);
                    }
                    break;
                case "android.intent.action.MY_PACKAGE_REPLACED":
                    if (!new PrefsStore(context).prefs.getBoolean("pref_preference_shift", false)) {
                        Logger2.logMessage("RestartServiceReceiver", "Shift preferences when the package updated.");
                        new PrefsStore(context).migratePreferences(context);
                    }
                    // A new PrefsStore is read after the migration step, so this sees any value
                    // the migration wrote.
                    if (new PrefsStore(context).prefs.getBoolean("pref_is_start_alarm", false)) {
                        isReady = true;
                    }
                    if (isReady) {
                        Logger2.logMessage("RestartServiceReceiver", "Reboot the sdk when the package updated.");
                        NetworkConnectivity.initializeSdk(context.getApplicationContext(), null);
                        // Periodic logging is stopped and then started, so it restarts on top of
                        // the fresh initialization.
                        NetworkConnectivity.stopLogPeriodic();
                        NetworkConnectivity.logPeriodic();
                    }
                    break;
                default:
                    Logger2.logMessage("RestartServiceReceiver", "action not handled.");
                    break;
            }
        }
    }
}
