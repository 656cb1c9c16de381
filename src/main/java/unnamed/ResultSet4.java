/*
 * Wraps a single List as a value. It has a bitmask constructor, a lazily created child-serializer
 * array, equality through fb5.d, and a text form built by ColorMath.buildString.
 */
package unnamed;

import java.util.List;

@GeneratedSerializer2
public final class ResultSet4 {
    public static final ResultSetCompanion Companion = new ResultSetCompanion();
    public static final xx5[] $childSerializers;
    public final List result;

    static {
        ResultInitializer initializer = new ResultInitializer((byte) 7);
        LazyMode mode = LazyMode.PUBLICATION;
        // The array holds one entry, created by WeatherUtils.createStrategy in
        // LazyMode.PUBLICATION from a ResultInitializer tagged 7.
        $childSerializers = new xx5[]{WeatherUtils.createStrategy(mode, initializer)};
    }

    public ResultSet4(List result, int bitmask) {
        // Bit 0 of bitmask marks result as present. A bitmask of 1 or 3 stores the list, while 0
        // or 2 go to pv6.J together with the Serializable2Descriptor descriptor.
        if (1 == (bitmask & 1)) {
            this.result = result;
        } else {
            SchemaDescriptor descriptor = Serializable2Descriptor.INSTANCE.e();
            pv6.J(bitmask, 1, descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object tmp = other;
        boolean instanceOf = tmp instanceof ResultSet4;
        if (instanceOf) {
            ResultSet4 cast = (ResultSet4) other;
            // Only result is compared, so two instances holding matching lists are equal.
            boolean equal = fb5.d(result, cast.result);
            if (!equal) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return result.hashCode();
    }

    @Override
    public final String toString() {
        String prefix = "ResultSet(result=";
        List middle = result;
        String suffix = ")";
        return ColorMath.buildString(prefix, suffix, middle);
    }
}
