package jp.co.weltalin.android.ads.sharedlib.util;

import android.util.Log;

/**
 * The ads SDK's log: debug lines (a) and errors (c).
 */
public final class YJAdSdkLog {
    private static final String TAG = "YJAdSdk";

    private YJAdSdkLog() {}

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void c(String message) {
        Log.e(TAG, message);
    }
}
