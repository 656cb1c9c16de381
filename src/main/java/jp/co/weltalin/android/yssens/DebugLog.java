package jp.co.weltalin.android.yssens;

import android.util.Log;

final class DebugLog {
    private static final String TAG = "YSSens";

    private DebugLog() {}

    static void logError(String where, Throwable e) {
        Log.e(TAG, where, e);
    }

    static void warnInvalidParameter() {
        Log.w(TAG, "invalid parameter");
    }
}
