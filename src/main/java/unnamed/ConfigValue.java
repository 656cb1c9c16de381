/*
 * Holds two long values and a Set as an immutable value, and builds its equality, hash and text
 * form from those three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxDelay, Set mode) {
        this.delta = delta;
        this.maxAllowedDelay = maxDelay;
        this.flags = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ConfigValue) {
            ConfigValue cv = (ConfigValue) obj;
            // flags.equals is called directly here and flags.hashCode is called in hashCode, so
            // flags must be non-null for either to work.
            return this.delta == cv.delta && this.maxAllowedDelay == cv.maxAllowedDelay && this.flags.equals(cv.flags);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        // Folds the 64-bit value into an int by xoring its high and low halves. For example,
        // 1L<<32 folds to 1.
        int bitDelta = (int) (j ^ (j >>> 32));
        // Each part is xored in and then multiplied by 1000003. Because of this, swapping the
        // values of delta and maxAllowedDelay changes the hash.
        int multDelta = (bitDelta ^ 1000003) * 1000003;
        long k = this.maxAllowedDelay;
        int bitMax = (int) (k ^ (k >>> 32));
        int finalHash = multDelta ^ bitMax;
        int multFinal = finalHash * 1000003;
        int setHash = this.flags.hashCode();
        return multFinal ^ setHash;
    }

    @Override
    public final String toString() {
        String str1 = "ConfigValue{delta=";
        String str2 = ", maxAllowedDelay=";
        String str3 = ", flags=";
        String str4 = "}";
        return str1 + this.delta + str2 + this.maxAllowedDelay + str3 + this.flags + str4;
    }
}
