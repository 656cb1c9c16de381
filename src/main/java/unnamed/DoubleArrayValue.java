/*
 * Serializable wrapper around a double array whose hash and string form follow the array's
 * elements. A companion serializer provider is attached, and a deserialization constructor checks
 * that the field was actually read.
 */
package unnamed;

import java.util.Arrays;

@Serializable2
public final class DoubleArrayValue
implements ValueType {
    public static final SerializerProvider Companion = new SerializerProvider();
    public final double[] value;

    /**
     * Bit 0 of seenFields records that the value field was decoded. Without it, throwMissingField
     * reports the field against the serializer's descriptor, and the throw after it is reached
     * only if that call returns.
     */
    public DoubleArrayValue(double[] values, int seenFields) {
        if (1 == (seenFields & 1)) {
            this.value = values;
        } else {
            SerializationChecks.throwMissingField(seenFields, 1, DoubleArrayValueSerializer.INSTANCE.descriptor());
            throw null;
        }
    }

    public DoubleArrayValue(double[] values) {
        this.value = values;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DoubleArrayValue)) {
            return false;
        }
        DoubleArrayValue other = (DoubleArrayValue)object;
        return ObjectChecks.areEqual(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the elements, so two separate arrays holding {1.0, 2.0} hash alike.
        return Arrays.hashCode(this.value);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DoubleArrayValue(value=");
        stringBuilder.append(Arrays.toString(this.value));
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
