/*
 * Bundles four deferred actions into one Supplier, chosen by mode. first, second and flag mean
 * different things in each mode. Mode 0 removes a keyed provider from a registry. Mode 1 sets a
 * result on a LogoutActivity and finishes it. Mode 2 logs a logout-dialog event when no Bundle is
 * present. Any other mode asks a RadarInfoDialogFragment to show the telemetry opt-out dialog.
 * Every mode returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

public final class LogoutAction implements Supplier {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final boolean flag;

    @Override
    public final Object invoke() {
        // The casts below rely on each mode having been built with matching argument types; a
        // mismatch throws ClassCastException.
        switch (this.mode) {
            case 0: {
                boolean result = this.flag;
                TaggedHolder2 logger = (TaggedHolder2) this.first;
                String key = (String) this.second;
                // When flag is false nothing is removed.
                if (result) {
                    ProviderRegistry registry = (ProviderRegistry) logger.registry;
                    // The removal happens under the registry's lock, so it cannot interleave with
                    // other code that holds that lock.
                    synchronized (registry.lock) {
                        StateProvider provider = (StateProvider) registry.providers.remove(key);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                LogoutActivity activity = (LogoutActivity) this.first;
                boolean isSuccess = this.flag;
                LogoutTypeDetail detail = (LogoutTypeDetail) this.second;
                int unusedTag = LogoutActivity.T;
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("logout_result", new LogoutActivity.Result.Failure(detail));
                    // Result code -1 is Activity.RESULT_OK, and the intent carries the detail
                    // under logout_result.
                    activity.setResult(-1, intent);
                } else {
                    AuthEventTracker tracker = AuthEventTracker.INSTANCE;
                    AuthEventTracker.onLogoutFailure(detail);
                }
                // The activity is finished on both branches, after any result has been set.
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 2: {
                if (((Bundle) this.first) == null) {
                    int unusedTag = LogoutActivity.T;
                    ArrayList logParts = CollectionUtils2.arrayListOf(new String[]{"logout", "close"});
                    // With flag true the event parameters are logout, close, another; otherwise
                    // they are logout and close.
                    if (this.flag) {
                        logParts.add("another");
                    }
                    CustomLogger logger = ((LogoutActivity) this.second).S;
                    // An unset logger is reported through NullChecks.throwUninitialized before
                    // anything is logged.
                    if (logger == null) {
                        NullChecks.throwUninitialized("customLogger");
                        throw null;
                    }
                    String[] toArray = (String[]) logParts.toArray(new String[0]);
                    // The list is turned into an array and a copy of it is passed as the event
                    // parameters.
                    logger.logEvent("logout_dialog", Arrays.copyOf(toArray, toArray.length));
                }
                return UnitValue.INSTANCE;
            }
            default: {
                RadarInfoDialogFragment fragment = (RadarInfoDialogFragment) this.first;
                String tag = (String) this.second;
                boolean isOpted = this.flag;
                VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
                // The opt-out request is sent to the view model before the dialog is shown.
                fragment.getViewModel().events.send(RadarEvent.OPT_OUT_REQUESTED);
                LoginUrlHelper helper = RadarTelemetryOptOutDialog.Companion;
                ChildFragmentHost fm = fragment.childManager();
                helper.getClass();
                // The dialog goes to the fragment's child manager, with the stored tag and opt-in
                // state.
                LoginUrlHelper.showTelemetryOptOutDialog(fm, tag, isOpted);
                return UnitValue.INSTANCE;
            }
        }
    }

    public LogoutAction(byte mode, Object first, Object second, boolean flag) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes mode 1. Note that the detail becomes second and the success flag becomes flag, so the
     * argument order differs from the main constructor.
     */
    public LogoutAction(LogoutActivity logoutActivity, boolean flag, LogoutTypeDetail logoutTypeDetail) {
        this((byte)1, logoutActivity, logoutTypeDetail, flag);
    }

    /**
     * Fixes mode 0, with the holder as first and the key as second.
     */
    public LogoutAction(boolean flag, TaggedHolder2 taggedHolder, String key) {
        this((byte)0, taggedHolder, key, flag);
    }
}
