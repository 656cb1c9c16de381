/*
 * Starts an activity for a result from a stored intent, request code and host. Mode 0 treats the
 * host as an Activity and any other mode treats it as a BaseFragment2, so a host of the wrong type
 * makes the cast throw ClassCastException. A null intent makes the call do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class IntentStarter extends RedirectAction {
    public final byte mode;

    public final Intent intent;

    public final Object host;

    public final int requestCode;

    public IntentStarter(Intent intent, Object host, int requestCode, byte mode) {
        super();
        this.mode = mode;
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void startForResult() {
        byte mode = this.mode;
        int requestCode = this.requestCode;
        Object host = this.host;
        Intent intent = this.intent;
        // Example: mode 0 with an Activity host calls that Activity's startActivityForResult,
        // while mode 5 takes the fragment branch.
        switch (mode) {
            case 0:
                if (intent != null) {
                    Activity activity = (Activity) host;
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
                return;
            default:
                if (intent != null) {
                    BaseFragment2 baseFragment = (BaseFragment2) host;
                    baseFragment.startActivityForResult(intent, requestCode);
                    return;
                }
                return;
        }
    }
}
