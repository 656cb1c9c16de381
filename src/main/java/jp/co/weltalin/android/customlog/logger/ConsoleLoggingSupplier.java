/*
 * Exposes the CustomLogger singleton's console-logging flag as a BooleanSupplier, reading it
 * afresh on every call.
 */
package jp.co.weltalin.android.customlog.logger;

import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.customlog.CustomLogger;

public final class ConsoleLoggingSupplier implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        return CustomLogger.getInstance().getConsoleLogging();
    }
}
