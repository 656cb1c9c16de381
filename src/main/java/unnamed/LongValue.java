/*
 * Wraps one long with value equality. A second constructor serves deserialization: it checks a
 * mask of seen fields before it stores the value.
 */
package unnamed;

@Serialized
public final class LongValue implements ValueType {
    public static final LongCompanion Companion = new LongCompanion();
    public final long value;


    @Override
    public final int hashCode() {
        // Boxing and then hashing gives the same result as Long.hashCode, which is the value XOR
        // its upper 32 bits.
        return Long.valueOf(this.value).hashCode();
    }

    @Override
    public final String toString() {
        return "LongValue(value=" + this.value + ")";
    }

    public LongValue(long value) {
        super();
        this.value = value;
    }

    public LongValue(int seen1, long value) {
        super();
        // Bit 0 marks the one required field. For example, with seen1 = 0 the test fails and
        // missingFields is called with mask 1. If that call returns, throw null raises
        // NullPointerException, so no object is built.
        if ((seen1 & 1) != 1) {
            SerialChecks.missingFields(seen1, 1, LongValueSerializer.INSTANCE.descriptor());
            throw null;
        }

        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result2;
        if (this != object) {
            if ((object instanceof LongValue)) {
                LongValue other = (LongValue) object;
                // Values are compared with ==, so 5L equals 5L regardless of identity.
                if (this.value == other.value) {
                    result2 = true;
                } else {
                    result2 = false;
                    return result2;
                }
            } else {
                result2 = false;
                return result2;
            }
        } else {
            result2 = true;
        }

        return result2;
    }
}
