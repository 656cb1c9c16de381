/*
 * Holds one process-wide switch, consoleLogsEnabled, which init loads from the shared PrefsStore
 * file, and gates each logging entry point on it. Every entry point except logException also
 * requires the calling thread to have its own Looper that is not the main one, so calls from the
 * main thread or from a thread without a Looper are filtered out.
 */
package jp.co.lorrara.networkreachability.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

public final class Logger2 {

    public static final Logger2 instance = new Logger2();
    public boolean consoleLogsEnabled = false;

    public static void init(Context appContext) {
        // Resolves to the application context, so a passed Activity or Service is not the one
        // used.
        WeakReference<Context> contextRef = new WeakReference<>(appContext instanceof Application ? appContext : appContext.getApplicationContext());
        // Defaults to false when the key is absent; until init runs the flag also stays false.
        instance.consoleLogsEnabled = new PrefsStore(contextRef.get()).prefs.getBoolean("pref_key_enable_console_logs_output", false);
        new File(contextRef.get().getFilesDir().getPath(), "sample_debugLog.txt");
    }

    public static void logWarn(String tag, String message) {
        if (instance.consoleLogsEnabled && Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
        }
    }

    public static void logInfo(String tag, String message) {
        if (instance.consoleLogsEnabled && Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
        }
    }

    public static void logError(String tag, String message) {
        if (!instance.consoleLogsEnabled || Looper.myLooper() == null || Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
    }

    public static void logException(String tag, Exception exception) {
        if (!instance.consoleLogsEnabled) {
            return;
        }

        // When a cause exists, its stack trace is used instead of the wrapper's.
        if (exception.getCause() != null) {
            Log.getStackTraceString(exception.getCause());
            Log.getStackTraceString(exception.getCause());
        } else {
            Log.getStackTraceString(exception);
            Log.getStackTraceString(exception);
        }
    }

    public static void logMessage(String tag, String message) {
        if (instance.consoleLogsEnabled && Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
        }
    }
}
