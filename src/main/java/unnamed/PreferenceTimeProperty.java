/*
 * Acts as a property delegate that stores a long in SharedPreferences under a fixed key and
 * returns the constructor's default when the key is absent. getValue and setValue forward to read
 * and write. Both kind values read and write the same key in the same way; they differ only in
 * which arguments are null-checked and whether the editor calls are chained.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceTimeProperty implements ReadWriteDelegate {
    public final byte kind;
    public final SharedPreferences prefs;
    public final String key;
    public final byte defaultValue;
    private final long defaultTime;

    /**
     * Keeps the default twice: narrowed into the public byte field and whole in defaultTime.
     */
    public PreferenceTimeProperty(SharedPreferences prefs, String key, long defaultValue, byte kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.key = key;
        // Only the byte field is narrowed (300 becomes 44); reads fall back to the full defaultTime.
        this.defaultValue = (byte) defaultValue;
        this.defaultTime = defaultValue;
    }

    public final Long read(Object thisRef, KProperty property) {
        byte kind = this.kind;
        // Reads fall back to the full long default, not the narrowed byte field.
        long fallback = this.defaultTime;
        String key = this.key;
        SharedPreferences prefs = this.prefs;
        // The getClass() calls throw NullPointerException for a null thisRef or property.
        thisRef.getClass();
        property.getClass();
        switch (kind) {
            case 0:
                return Long.valueOf(prefs.getLong(key, fallback));
            default:
                return Long.valueOf(prefs.getLong(key, fallback));
        }
    }

    public final void write(Object thisRef, KProperty property, long value) {
        switch (this.kind) {
            case 0:
                property.getClass();
                // apply() updates the in-memory SharedPreferences at once and writes to disk
                // later, so a read right after sees the new value.
                this.prefs.edit().putLong(this.key, value).apply();
                return;
            default:
                thisRef.getClass();
                property.getClass();
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putLong(this.key, value);
                editor.apply();
                return;
        }
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        switch (this.kind) {
            case 0:
                return read(thisRef, property);
            default:
                return read(thisRef, property);
        }
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        switch (this.kind) {
            case 0:
                // The value must be a Number; another type throws ClassCastException, and null
                // throws NullPointerException.
                write(thisRef, property, ((Number) value).longValue());
                return;
            default:
                write(thisRef, property, ((Number) value).longValue());
                return;
        }
    }
}
