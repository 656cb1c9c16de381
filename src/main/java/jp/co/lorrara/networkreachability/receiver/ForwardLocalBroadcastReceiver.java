/*
 * Takes a system broadcast into the process-wide LocalBroadcastRegistry, which is created lazily
 * from the application context. Under the lock of the registry's second map it reads the intent's
 * action, type, data, scheme and categories. It then looks up the receiver list for the action in
 * the third map. A missing or empty list ends the call with no effect; a non-empty list ends it
 * with an exception.
 */
package jp.co.lorrara.networkreachability.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import unnamed.LocalBroadcastRegistry;

public class ForwardLocalBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        LocalBroadcastRegistry localManager;
        // The class-level lock makes concurrent broadcasts share a single registry instance.
        synchronized (LocalBroadcastRegistry.lock) {
            localManager = LocalBroadcastRegistry.instance;
            if (localManager == null) {
                localManager = new LocalBroadcastRegistry(context.getApplicationContext());
                LocalBroadcastRegistry.instance = localManager;
            }
        }
        Intent testIntent = new Intent(intent);
        testIntent.setComponent(null);
        Object token = localManager.second;
        synchronized ((HashMap) token) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(((Context) localManager.first).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Bit 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION.
            final boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) {
                intent.toString();
            }

            ArrayList entries = (ArrayList) ((HashMap) localManager.third).get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    entries.toString();
                }
                // a non-empty receiver list aborts the dispatch
                if (entries.size() > 0) {
                    // A non-null first entry throws ClassCastException. A null one reaches throw
                    // null, which raises NullPointerException whether or not the debug flag is
                    // set.
                    if (entries.get(0) != null) {
                        throw new ClassCastException();
                    }
                    if (debug) {
                        throw null;
                    }
                    throw null;
                }
            }
        }
    }
}
