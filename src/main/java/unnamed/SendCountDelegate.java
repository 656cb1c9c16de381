/*
 * Property delegate that keeps a send counter in SharedPreferences under send_count and resets it
 * to zero once a stored reset time has passed. A read compares the current time with the time
 * stored under _send_count_reset_time. Before that time the stored count is returned. At or after
 * it, the count is cleared, the next reset time is written and 0 is returned. kind 0 schedules the
 * next reset for 06:00, and any other kind schedules it for the start of the next hour. A write
 * stores the given count without touching the reset time.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Calendar;

public final class SendCountDelegate implements PropertyDelegate {
    public final String resetTimeKey;
    public final SharedPreferences preferences;
    public final byte kind;

    public SendCountDelegate(final SharedPreferences preferences, byte kind) {
        super();
        this.kind = kind;
        this.preferences = preferences;
        this.resetTimeKey = "_send_count_reset_time";
    }

    @Override
    public Object getValue(Object thisRef, ln5 property) {
        switch (this.kind) {
            case 0:
                return this.readSendCount(thisRef, property);
            default:
                return this.readSendCount(thisRef, property);
        }
    }

    public final Integer readSendCount(final Object thisRef, final ln5 prop) {
        final byte kind = this.kind;
        final int n = 1;
        prop.getClass();
        // With no stored reset time the default is 0, which is already past, so the first read
        // always resets and schedules.
        final long resetTime = kind>0 ? this.preferences.getLong(this.resetTimeKey, 0L) : this.preferences.getLong(this.resetTimeKey, 0L);
        final SendCountDelegate sendCountDelegate = this;
        final long currentTimeMillis = System.currentTimeMillis();
        int i;
        Calendar instance;
        if (currentTimeMillis < resetTime) {
            if(kind>0) {
                i = sendCountDelegate.preferences.getInt("send_count", 0);
            } else {
                i = sendCountDelegate.preferences.getInt("send_count", 0);
            }
        } else {
            // Kind 0 resets the count daily at 06:00, any other kind at the start of the next hour.
            if(kind != 0) {
                instance = Calendar.getInstance();
                instance.setTimeInMillis(currentTimeMillis);
                instance.setTimeInMillis(currentTimeMillis);
                // Field 11 is HOUR_OF_DAY, and 12 to 14 are minute, second and millisecond. So
                // 14:37:20 becomes 15:00:00.000 the same day, and any time in the 23:00 hour rolls
                // to 00:00 the next day.
                instance.add(11, n);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                final SharedPreferences.Editor edit = this.preferences.edit();
                // The reset time and the zeroed count go through one editor, so they are applied
                // together. apply commits in memory and writes to disk asynchronously.
                edit.putLong(this.resetTimeKey, instance.getTimeInMillis()).putInt("send_count", 0);
                edit.apply();
            } else {
                instance = Calendar.getInstance();
                instance.setTimeInMillis(currentTimeMillis);
                instance.set(11, 6);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                // Today's 06:00 is kept only if it is still ahead, and field 5 is the day of
                // month. A read at 09:15 moves the reset to 06:00 tomorrow, while a read at 05:00
                // keeps 06:00 today.
                if (currentTimeMillis >= instance.getTimeInMillis()) {
                    instance.add(5, n);
                }
                final SharedPreferences.Editor edit = this.preferences.edit();
                edit.putLong(this.resetTimeKey, instance.getTimeInMillis()).putInt("send_count", 0);
                edit.apply();
            }
            i = 0;
        }
        return i;
    }

    @Override
    public void setValue(Object thisRef, ln5 property, Object value) {
        switch (this.kind) {
            case 0:
                this.writeSendCount(thisRef, property, ((Number) value).intValue());
                break;
            default:
                // Kinds other than 0 write inline the same way writeSendCount does, and they also
                // leave the reset time unchanged.
                final int n = ((Number) value).intValue();
                property.getClass();
                final SharedPreferences.Editor edit = this.preferences.edit();
                edit.putInt("send_count", n);
                edit.apply();
        }
    }

    public void writeSendCount(Object thisRef, ln5 prop, int n) {
        prop.getClass();
        final SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("send_count", n);
        edit.apply();
    }
}
