/*
 * Stateless singleton key. Every FixedHashKey equals every other, and hashCode is a constant built
 * from fixed values, which keeps it in line with that equality.
 */
package unnamed;

import java.util.Objects;

public final class FixedHashKey implements KeyedOptions {
    public static final FixedHashKey INSTANCE = new FixedHashKey();

    @Override
    public final boolean equals(final Object o) {
        return o == this || o instanceof FixedHashKey;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(false, false, null, false, false, null, null, null, null);
    }
}
