/*
 * Reads a URL from the launching intent and asks a shared helper to connect to the browser with
 * it, passing a callback built on this activity. When the activity comes back to the foreground,
 * it finishes if shouldFinish has been set.
 */
package jp.co.weltalin.yconnect.sso;

import android.net.Uri;
import android.os.Bundle;

import unnamed.AppHelper;
import unnamed.BaseComponentActivity;
import unnamed.BrowserConnectionCallback;
import unnamed.EdgeToEdgeSupport;

/**
 * OS 標準ブラウザアプリの Chrome Custom Tabs を開くためのアクティビティ
 *
 */
public final class ChromeCustomTabsActivity extends BaseComponentActivity {

    public Uri url;

    public boolean shouldFinish;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        EdgeToEdgeSupport.enable(this, null, 3);
        super.onCreate(savedInstanceState);

        // URL を取得
        url = Uri.parse(getIntent().getStringExtra("EXTRA_URL"));

        // ChromeCustomTabs を起動
        AppHelper.getInstance().connectToBrowser(getApplicationContext(), url, new BrowserConnectionCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is only read here. Once it is true, returning to this activity closes it
        // instead of showing it again.
        if (shouldFinish) {
            finish();
        }
    }

}
