/*
 * Provides one lazily created logger whose log calls do work only while enabled is set; the
 * instance starts with enabled false.
 */
package unnamed;

import java.util.Locale;

public final class DebugLogger2 {
    public static volatile DebugLogger2 instance;
    public boolean enabled;

    /**
     * Double-checked locking on the volatile field means only the first callers take the class
     * lock. Inside that lock, Constants.instance is also created once under the Constants lock
     * before the new logger is published.
     */
    public static DebugLogger2 getInstance() {
        if (instance == null) {
            synchronized (DebugLogger2.class) {
                if (instance == null) {
                    DebugLogger2 debugLogger2 = new DebugLogger2();
                    debugLogger2.enabled = false;
                    synchronized (Constants.class) {
                        if (Constants.instance == null) {
                            Constants.instance = new Constants((byte) 0);
                        }
                    }
                    instance = debugLogger2;
                }
            }
        }
        return instance;
    }

    public final void logDebug(String format, Object... args) {
        // The format call runs only when enabled, so a disabled logger skips formatting the
        // arguments; the other three log methods follow the same rule.
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logError(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logInfo(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }

    public final void logWarning(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
        }
    }
}
