package jp.co.weltalin.android.customlog.logger;

/**
 * Debug output of the PV request; the SDK writes none in a release build.
 */
public final class DebugLog {
    private DebugLog() {}

    public static void log() {
        LoggerProvider.getLogger();
    }
}
