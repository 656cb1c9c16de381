/*
 * Picks the logger that callers receive: the replaceable logger field while the supplier reports
 * console logging on, otherwise DefaultLogger.INSTANCE. Both static fields are volatile, so a
 * replacement made on one thread is seen by the others.
 */
package jp.co.weltalin.android.customlog.logger;

public abstract class LoggerProvider {

    public static volatile DefaultLogger logger = new DefaultLogger();
    public static volatile ConsoleLoggingSupplier consoleLoggingSupplier = new ConsoleLoggingSupplier();

    /**
     * 有効なロガーを取得します。
     *
     * {@link jp.co.weltalin.android.customlog.CustomLogger#getConsoleLogging()} が {@code true} の場合のみロガーを返します。
     * それ以外の場合は {@link DefaultLogger#INSTANCE} が返ります。
     *
     * @return 有効なロガー
     */
    public static DefaultLogger getLogger() {
        // The flag is reread on each call, so toggling it takes effect without any reset.
        if (consoleLoggingSupplier.getAsBoolean()) {
            return logger;
        }
        return DefaultLogger.INSTANCE;
    }

    public static DefaultLogger getInstance() {
        return getLogger();
    }

    public static void log() {
        getLogger();
    }
}
