/*
 * Hosts a Compose screen for one-tap login and, when asked, hands off to OneTapLoginActivity and
 * closes itself. onCreate sets edge-to-edge bar styles, caches the login manager and then installs
 * the screen content bound to this activity.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Intent;
import android.os.Bundle;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.ComposableBlock;
import unnamed.ComposeViewSetup;
import unnamed.EdgeToEdgeHelper;
import unnamed.OneTapLoginScreenContent;
import unnamed.SelectorFunction;

public final class OneTapLoginScreenActivity extends BaseComponentActivity {
    public YJLoginManager loginManager;

    /**
     * query is sent as the "token" extra and fragment as "snonce"; finish() removes this screen so
     * Back does not return to it.
     */
    public final void launchOneTapLogin(String query, String fragment) {
        Intent intent = new Intent(this, OneTapLoginActivity.class);
        intent.putExtra("token", query);
        intent.putExtra("snonce", fragment);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarStyle barStyle = new BarStyle(0, 0, new SelectorFunction((byte) 8));
        EdgeToEdgeHelper.enable(this, barStyle, new BarStyle(0, 0, new SelectorFunction((byte) 9)));

        this.loginManager = YJLoginManager.Companion.getInstance$yconnectsso_release();

        ComposeViewSetup.setContent(this, new ComposableBlock(-916677198, true, new OneTapLoginScreenContent(this, (byte) 1)));
    }
}
