/*
 * Routes all library logging to android.util.Log under one tag, with each level method forwarding
 * to showLog. A static test flag, false until setTestFlg(true), decides whether verbose and debug
 * messages are written, while info, warn and error messages are written either way.
 */
package jp.co.weltalin.customlogpv.lib;

import android.util.Log;

public class PvLibLog {
    /**
     * Static, so one setting applies to every caller in the process; defaults to false.
     */
    private static boolean mTestFlg;
    private static final int RESULT_ERROR = -1;
    private static final String TAG = "YJPvLibrary";

    public static int debug(String message) {
        return showLog(Log.DEBUG, message, null);
    }

    public static int debug(String message, Throwable throwable) {
        return showLog(Log.DEBUG, message, throwable);
    }

    public static int error(String message) {
        return showLog(Log.ERROR, message, null);
    }

    public static int error(String message, Throwable throwable) {
        return showLog(Log.ERROR, message, throwable);
    }

    private static boolean getTestFlg() {
        return mTestFlg;
    }

    public static int info(String message) {
        return showLog(Log.INFO, message, null);
    }

    public static int info(String message, Throwable throwable) {
        return showLog(Log.INFO, message, throwable);
    }

    public static void setTestFlg(boolean testFlg) {
        mTestFlg = testFlg;
    }

    /**
     * Returns Log's result when a message is written, or -1 when it is dropped.
     */
    private static int showLog(int priority, String message, Throwable throwable) {
        if (!getTestFlg()) {
            // 4 equals Log.INFO, so with the flag off VERBOSE (2) and DEBUG (3) return -1 without
            // logging while INFO, WARN and ERROR go on to the switch.
            if (4 > priority) {
                return RESULT_ERROR;
            }
        }
        switch (priority) {
            // Priorities not handled below, such as Log.ASSERT (7), write nothing and return -1.
            default:
                return RESULT_ERROR;
            case Log.VERBOSE:
                return Log.v(TAG, message, throwable);
            case Log.DEBUG:
                return Log.d(TAG, message, throwable);
            case Log.INFO:
                return Log.i(TAG, message, throwable);
            case Log.WARN:
                return Log.w(TAG, message, throwable);
            case Log.ERROR:
                return Log.e(TAG, message, throwable);
        }
    }

    public static int verbose(String message) {
        return showLog(Log.VERBOSE, message, null);
    }

    public static int verbose(String message, Throwable throwable) {
        return showLog(Log.VERBOSE, message, throwable);
    }

    public static int warn(String message) {
        return showLog(Log.WARN, message, null);
    }

    public static int warn(String message, Throwable throwable) {
        return showLog(Log.WARN, message, throwable);
    }
}
