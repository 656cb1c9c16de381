package jp.co.weltalin.android.customlog;

/**
 * Warnings of a call that can't run: 2, the logger isn't started; 3, no context was given.
 */
final class LogWarner {
    private LogWarner() {}

    static void warn(int kind) {
        CustomLogUtil.logWithLevel(kind == 3 ? "Context が指定されていません" : "CustomLogger.start() が実行されていません", 2);
    }
}
