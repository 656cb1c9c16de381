package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The events the SDK takes by itself at start: the install, whose time (epoch seconds) is kept in
 * "YSSensInstallEvent" and sent with each dwell event as __fdt.
 */
final class CustomLogAutoEvent {
    final Settings settings = new Settings();

    static final class Settings {
        boolean enabled = true;
    }

    /** On the first start, keeps the install time and marks the first launch as pending. */
    void logAutoEvent() {
        CustomLogPrivate owner = CustomLogPrivate.getInstance();
        if (owner.context == null) {
            return;
        }
        SharedPreferences prefs = owner.context.getSharedPreferences("YSSensInstallEvent", Context.MODE_PRIVATE);
        if (prefs.getLong("time", 0L) != 0L) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        prefs.edit().putLong("time", now).apply();
        owner.startTime = now;
        owner.firstLaunchPending = true;
    }
}
