package unnamed;

import android.util.Log;

/**
 * The experiments SDK's log. Debug lines (log, d, debug, info, warn, error) are written only while
 * enabled and also go to the listener; logWarning and logError are always written.
 */
public final class DebugLogger {
    private static final String TAG = "MFN";
    public static boolean enabled = false;
    public static LogListener listener = null;

    public static void log(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void log(String message, Throwable e) {
        write(Log.DEBUG, message, e);
    }

    public static void d(String message, Throwable e) {
        write(Log.DEBUG, message, e);
    }

    public static void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void info(String message) {
        write(Log.INFO, message, null);
    }

    public static void warn(String message) {
        write(Log.WARN, message, null);
    }

    public static void error(String message, Throwable e) {
        write(Log.ERROR, message, e);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    private static void write(int priority, String message, Throwable e) {
        if (!enabled) {
            return;
        }
        Log.println(priority, TAG, e == null ? message : message + "\n" + Log.getStackTraceString(e));
        LogListener l = listener;
        if (l != null) {
            l.onLog(message);
        }
    }
}
