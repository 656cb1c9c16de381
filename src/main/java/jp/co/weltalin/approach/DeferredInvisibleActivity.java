/*
 * Reads "fallbackUrl" and "expire" (0 if absent) from its intent and passes them to
 * DeepLinkManager.startDeferredDeepLink. It then finishes at once without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package jp.co.weltalin.approach;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class DeferredInvisibleActivity extends Activity {

    DeepLinkManager manager;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        Log.d("DeferredInvActivity", "onCreate");
        String fallbackUrl = getIntent().getStringExtra("fallbackUrl");
        int expire = getIntent().getIntExtra("expire", 0);
        manager = DeepLinkManager.getInstance(this);
        manager.startDeferredDeepLink(fallbackUrl, Integer.valueOf(expire));
        finish();
    }

    @Override
    protected void onDestroy() {
        Log.d("DeferredInvActivity", "onDestroy");
        super.onDestroy();
    }


}
