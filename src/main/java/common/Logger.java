package common;

import android.util.Log;

/** The app's error log. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
