/*
 * Wraps a possibly null String as a key whose equality and hash come from that string alone; EMPTY
 * holds the null case.
 */
package unnamed;

import java.util.Objects;

public final class NullableStringKey implements Key {
    public static final NullableStringKey EMPTY;

    static {
        NullableStringKey instance = new NullableStringKey(null);
        EMPTY = instance;
    }

    public final String value;

    public NullableStringKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof NullableStringKey)) return false;

        NullableStringKey target = (NullableStringKey) obj;
        // Two null values compare equal, so new NullableStringKey(null) equals EMPTY.
        return Objects.equals(this.value, target.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.value);
    }
}
