/*
 * Launches DeferredInvisibleActivity for a result with request code 200, forwarding its own
 * "fallbackUrl" and "expire" extras. It then reads the returned result against two pieces of
 * state: whether this activity has passed through onStop, and whether the shared DeepLinkManager
 * still holds a listener. onCreate fetches the manager before anything else, because
 * startDeferredInvisible and onActivityResult both read it. Every path ends in finish(), so the
 * activity lives for only one round trip.
 */
package jp.co.weltalin.approach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DeferredActivity  extends Activity
{
    /**
     * Obtained in onCreate and null until then.
     */
    private DeepLinkManager manager;

    /**
     *  true if activity state is stopped.
     */
    private boolean stopped;

    /**
     * 遅延DeepLink用のInvisibleActivityを起動します．
     */
    private void startDeferredInvisible() {
        // With no listener there is nobody to notify, so the activity closes without launching
        // anything; the log wording treats this as a recreated instance.
        if (manager.getListener() == null) {
            Log.w("DeferredActivity " + this.hashCode()," Unexpected Error: DeferredActivity may be recreated.");
            finish();
            return;
        }
        String fallbackUrl = getIntent().getStringExtra("fallbackUrl");
        // A missing "expire" extra becomes 0 and is forwarded unchanged.
        int expire = getIntent().getIntExtra("expire", 0);

        Intent deferredIntent = new Intent(getApplicationContext(), DeferredInvisibleActivity.class);
        deferredIntent.putExtra("fallbackUrl", fallbackUrl);
        deferredIntent.putExtra("expire", expire);
        Log.d("DeferredActivity " + this.hashCode(),"Deferred DeepLink started.");
        startActivityForResult(deferredIntent, 200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DeepLinkListener listener = manager.getListener();
        Log.d("DeferredActivity " + this.hashCode(),"onActivityResult()");

        // Completion is judged from state alone: the request is 200, this activity was stopped,
        // and the listener was already null when the result arrived.
        boolean isDeepLinked = requestCode == 200 && stopped && listener == null;
        if (isDeepLinked) {
            Log.d("DeferredActivity " + this.hashCode(),"Deferred DeepLink completed.");
        }
        else if (!stopped && listener != null) {
            Log.d("DeferredActivity " + this.hashCode(),"Deferred DeepLink canceled.");
            manager.getListener().onCancel();
            manager.setListener((DeepLinkListener)null);
        }
        else if (stopped && listener != null) {
            Log.w("DeferredActivity", "Unexpected Error: listener should be null");
        }
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("DeferredActivity " + this.hashCode(),"onCreate()");
        manager = DeepLinkManager.getInstance(getApplicationContext());
        startDeferredInvisible();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d("DeferredActivity " + this.hashCode(),"onDestroy()");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.d("DeferredActivity " + this.hashCode(),"onNewIntent()");
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        Log.d("DeferredActivity " + this.hashCode(),"onPause()");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d("DeferredActivity " + this.hashCode(),"onRestart()");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("DeferredActivity " + this.hashCode(),"onResume()");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.d("DeferredActivity " + this.hashCode(),"onStart()");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        this.stopped = true;
        Log.d("DeferredActivity " + this.hashCode(),"onStop()");
    }
}
