/*
 * Posts a Runnable to the main looper and returns without waiting for it to run.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void runOnMainThread(Runnable runnable) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(runnable);
    }

}
