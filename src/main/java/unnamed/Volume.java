/*
 * Immutable pair of nullable strings, max and value, compared and hashed by both fields, with null
 * treated as a value of its own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Volume {
    public final String max;
    public final String value;

    public Volume(String max, String value) {
        this.max = max;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Volume)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.max, ((Volume)other).max)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Volume)other).value);
    }

    @Override
    public final int hashCode() {
        int hash = this.max == null ? 0 : this.max.hashCode();
        String s = this.value;
        // Example: with max null and value s, the result is 0 * 31 + s.hashCode(), that is
        // s.hashCode(); a null field adds 0.
        return hash * 0x1F + (s == null ? 0 : s.hashCode());
    }

    @Override
    public final String toString() {
        return "Volume(max=" + this.max + ", value=" + this.value + ")";
    }
}
