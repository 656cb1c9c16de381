/*
 * Starts a login activity for a result: perform calls the login manager, gets a context from the
 * supplier, builds an explicit intent to the login activity from its application context, and
 * hands that intent to the launcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity;

public final class ZeroTapLoginLauncher implements Action {
    public final Supplier contextProvider;
    public final ResultLauncher launcher;

    public ZeroTapLoginLauncher(Supplier frame, ResultLauncher operation) {
        this.contextProvider = frame;
        this.launcher = operation;
    }

    @Override // unnamed.Action
    public final void perform() {
        YJLoginManager.a.b();
        // The context is fetched on each perform rather than stored in the object.
        Context context = (Context) this.contextProvider.invoke();
        Intent intent = new Intent(context.getApplicationContext(), ZeroTapLoginActivity.class);
        this.launcher.launch(intent);
    }
}
