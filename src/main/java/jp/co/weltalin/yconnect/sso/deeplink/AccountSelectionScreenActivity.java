/*
 * Validates four identifiers from the launching intent, then either shows an account-selection
 * screen built from them or finishes at once with an error. A missing custom view info gets a
 * default instance instead of counting as an error, so only the four strings are required. After
 * validation it records one tracking event with the login manager's client ID and passes every
 * value on to the Compose content.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.content.Intent;
import android.os.Bundle;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

import unnamed.AccountSelectionContent2;
import unnamed.ComposeActivity;
import unnamed.ComposeViewSetup;
import unnamed.ContentConfig;
import unnamed.ContentLambda;
import unnamed.DeeplinkTracker;
import unnamed.EdgeSetupKt;
import unnamed.IntentExtras;
import unnamed.MultiCaseFunction;

public final class AccountSelectionScreenActivity extends ComposeActivity {
    public static final int RESULT_CANCELED;

    public DeeplinkTracker deeplinkTracker;

    public boolean navigated;

    static {
        RESULT_CANCELED = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeSetupKt.setup(this, new ContentConfig(0, 0, new MultiCaseFunction((byte) 1)), 2);
        String sourceAlias = getIntent().getStringExtra("source_alias");
        String sourceYid = getIntent().getStringExtra("source_yid");
        String destinationAlias = getIntent().getStringExtra("destination_alias");
        String destinationYid = getIntent().getStringExtra("destination_yid");
        CustomizeViewInfo customizeViewInfo = (CustomizeViewInfo) IntentExtras.readExtra(getIntent(), "custom_view_info", CustomizeViewInfo.class);

        if (customizeViewInfo == null) {
            customizeViewInfo = new CustomizeViewInfo();
        }

        // If any one of the four is null, the caller gets result code 0 (the same value as
        // RESULT_CANCELED) with an "error_message" extra, and no tracker is created.
        if (sourceAlias == null || sourceYid == null || destinationAlias == null || destinationYid == null) {
            Bundle extras = new Bundle();
            extras.putString("error_message", "Invalid intent extras.");
            Intent resultIntent = new Intent();
            resultIntent.putExtras(extras);
            setResult(0, resultIntent);
            finish();
            return;
        }

        // This is assigned only after validation, so deeplinkTracker stays null on the error path.
        this.deeplinkTracker = new DeeplinkTracker(this, YJLoginManager.Companion.getInstance().getClientId());
        this.deeplinkTracker.track("deeplink", "source_id", "destination_id");

        ComposeViewSetup.setComposeContent(this, new ContentLambda(49833242, true, new AccountSelectionContent2(customizeViewInfo, this, sourceAlias, destinationAlias, sourceYid, destinationYid, (byte) 1)));
    }
}
