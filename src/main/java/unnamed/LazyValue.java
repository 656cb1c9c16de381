/*
 * Lazy holder that runs its initializer on the first getValue, caches the result and drops the
 * initializer; SettingsCache.UNINITIALIZED marks the empty state.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements xx5, Serializable {
    public a44 initializer;
    public Object value;

    @Override
    public final boolean a() {
        return this.value != SettingsCache.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object obj = this.value;
        if (obj == SettingsCache.UNINITIALIZED) {
            a44 function0 = this.initializer;
            // If the initializer throws, value and initializer stay as they were, so the next call
            // retries.
            obj = function0.invoke();
            this.value = obj;
            this.initializer = null;
        }
        return obj;
    }

    @Override
    public final String toString() {
        return a() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
