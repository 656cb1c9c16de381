/*
 * Starts the logout screen. It resets the login manager's instance provider and builds an explicit
 * Intent for LogoutActivity on the application context. The Intent carries fixed extras: no logout
 * URL or type, dialog shown, no alternate login and no activity result. The sink then launches it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

public final class LogoutLauncher implements LogoutAction {
    public final ContextHolder context;
    public final LauncherSink   launcherSink;

    public LogoutLauncher(ContextHolder contextHolder, LauncherCallback launcherCallback) {

        // A null callback fails at construction with a NullPointerException.
        launcherCallback.getClass();

        this.context      = contextHolder;
        this.launcherSink = launcherCallback;
    }

    @Override
    public final void logout() {
        // The reset runs before the Intent is built, so it has already happened if a later step
        // throws.
        YJLoginManager.instanceProvider.reset();

        Context context = this.context.context;
        // A null context in the holder throws here, after the reset.
        context.getClass();

        int flags = LogoutActivity.DEFAULT_FLAGS;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();

        Intent intent = new Intent(applicationContext, LogoutActivity.class);

        intent.putExtra("logout_url",          (String) null);
        intent.putExtra("logout_type",         (Serializable) null);
        intent.putExtra("show_dialog",         true);
        intent.putExtra("another_login",       false);
        intent.putExtra("use_activity_result", false);

        this.launcherSink.launch(intent);
    }
}
