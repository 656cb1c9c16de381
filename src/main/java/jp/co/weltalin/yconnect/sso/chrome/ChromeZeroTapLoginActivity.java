/*
 * Forwards a received data URI to the ChromeZeroTapLoginActivity in the sso package and then
 * finishes, whether or not there was data. With CLEAR_TOP and SINGLE_TOP, an existing target
 * instance in the task has the activities above it cleared and gets the URI through onNewIntent
 * instead of a new instance starting. The forwarded intent also sets should_notify_start_login to
 * false.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.ActivityHelper;
import unnamed.BaseComponentActivity;

/**
 * 受け取ったデータを jp.co.weltalin.yconnect.sso.ChromeZeroTapLoginActivity に渡すアクティビティです。
 */
public final class ChromeZeroTapLoginActivity extends BaseComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.setup(this, null, 3);
        super.onCreate(savedInstanceState);

        Intent receivedIntent = getIntent();
        Uri data = receivedIntent.getData();

        if (data != null) {
            Intent intent = new Intent(this, jp.co.weltalin.yconnect.sso.ChromeZeroTapLoginActivity.class);
            intent.setData(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("should_notify_start_login",
                    false);
            startActivity(intent);
        }

        finish();
    }
}
