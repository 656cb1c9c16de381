/*
 * Holds an array of Bundle objects as a serializable value with a companion and one lazily created
 * child serializer. Its hash and string form are built from the array contents, and it prints as
 * SavedStateArrayValue.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;

@Serializable2
public final class BundleArrayValue implements ValueType {
    public static final BundleArrayValueCompanion Companion;
    public static final Lazy[] childSerializers;
    public final Bundle[] values;

    static {
        Companion = new BundleArrayValueCompanion();
        final ChildSerializerFactory factory = new ChildSerializerFactory((byte) 3);
        // The only child serializer is created lazily, in PUBLICATION mode, from factory kind 3.
        childSerializers = new Lazy[]{WeatherUtils.createStrategy(LazyMode.PUBLICATION, factory)};
    }

    /**
     * Used by deserialization, where bit 0 of seen marks values as present. For example, seen 1
     * stores the array, while seen 0 throws a missing-field exception with 1 as the required mask.
     */
    public BundleArrayValue(final int seen, final Bundle[] values) {
        if ((seen & 0x1) != 0x0) {
            this.values = values;
            return;
        }
        Boxing.throwMissingFieldException(seen, 1, SavedStateArrayValueSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleArrayValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, ((BundleArrayValue)o).values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SavedStateArrayValue(value=");
        sb.append(Arrays.toString(this.values));
        sb.append(')');
        return sb.toString();
    }
}
