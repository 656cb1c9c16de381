/*
 * Serializable wrapper around a single string value, built from a presence bitmask and compared,
 * hashed and printed by that value alone.
 */
package unnamed;

@SerialModel
public final class CenterPressure {
    public static final SerializerProvider15 Companion = new SerializerProvider15();
    public final String value;

    public CenterPressure(int seen, String value) {
        // bit 0 of the mask tells whether the value field was present
        if (1 != (seen & 1)) {
            // Without bit 0 set, the reporter is handed the mask, the required mask 1 and this
            // type's descriptor; the throw null after it means the constructor never finishes with
            // the field unset.
            MissingFieldReporter.throwMissingFields(seen, 1, CenterPressureSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CenterPressure)) {
            return false;
        }
        CenterPressure other = (CenterPressure) o;
        if (!Equality.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoin.concat("CenterPressure(value=", value, ")");
    }
}
