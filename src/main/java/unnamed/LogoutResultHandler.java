/*
 * Closes a LogoutActivity after a successful logout, taking the service environment string as its
 * argument. When sendResult is set, the outcome goes back to the caller as a Success result extra;
 * otherwise it is reported to AuthEventTracker instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

public final class LogoutResultHandler implements Function1 {
    public final LogoutActivity activity;
    public final boolean sendResult;
    public final LogoutTypeDetail detail;

    public LogoutResultHandler(LogoutActivity logoutActivity, boolean sendResult, LogoutTypeDetail logoutTypeDetail) {
        this.activity = logoutActivity;
        this.sendResult = sendResult;
        this.detail = logoutTypeDetail;
    }

    @Override
    public final Object invoke(Object obj) {
        String serviceEnv = (String) obj;
        int ignored = LogoutActivity.T;
        Activity logoutActivity = this.activity;
        boolean sendResult = this.sendResult;
        LogoutTypeDetail logoutTypeDetail = this.detail;
        if (sendResult) {
            Intent intent = new Intent();
            intent.putExtra("logout_result", new LogoutActivity.Result.Success(logoutTypeDetail, serviceEnv));
            // -1 is Activity.RESULT_OK; the Success carries the logout type detail and the service
            // environment under the "logout_result" key.
            logoutActivity.setResult(-1, intent);
        } else {
            AuthEventTracker tracker = AuthEventTracker.INSTANCE;
            AuthEventTracker.onLogoutSuccess(logoutTypeDetail, serviceEnv);
        }
        // Runs after both branches, so the activity always closes whether or not a result was set.
        logoutActivity.finish();
        return Unit.INSTANCE;
    }
}
