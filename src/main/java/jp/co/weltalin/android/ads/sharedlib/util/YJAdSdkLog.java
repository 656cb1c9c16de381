package jp.co.weltalin.android.ads.sharedlib.util;

import android.util.Log;

/**
 * The ads SDK's log: debug lines and errors.
 */
public final class YJAdSdkLog {
    private static final String TAG = "YJAdSdk";

    private YJAdSdkLog() {}

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
