/*
 * Concrete LoggerProvider whose shared INSTANCE serves as the fallback logger.
 */
package jp.co.weltalin.android.customlog.logger;

public final class DefaultLogger extends LoggerProvider {
    public static final DefaultLogger INSTANCE = new DefaultLogger();
}
