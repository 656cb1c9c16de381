/*
 * Single-string value deserialized from a presence bitmask whose bit 0 is required; equality and
 * hash use only value.
 */
package unnamed;

@Serializable2
public final class MovingSpeed {
    public static final MovingSpeedCompanion Companion = new MovingSpeedCompanion();
    public final String value;

    public MovingSpeed(int i, String value) {
        // Example: i = 0 lacks bit 0 and reaches the missing-field helper; throw null stops
        // construction if that helper returns.
        if (1 != (i & 1)) {
            BundleValidator.throwMissingFieldException(i, 1, MovingSpeedSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MovingSpeed)) {
            return false;
        }
        MovingSpeed other = (MovingSpeed) o;
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null value would throw NullPointerException here.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return EnumUtils.concat("MovingSpeed(value=", value, ")");
    }
}
