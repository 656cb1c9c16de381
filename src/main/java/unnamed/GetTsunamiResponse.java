/*
 * Serializable response holding one result set, with equality taken from that result and a
 * decoding constructor that checks the field was present.
 */
package unnamed;

@Serializable2
public final class GetTsunamiResponse {
    public static final SerializerProvider13 Companion = new SerializerProvider13();

    public final TsunamiResult resultSet;

    public GetTsunamiResponse(int seen1, TsunamiResult tsunamiResult) {
        // Bit 0 of seen1 marks the result as decoded; without it, throwMissingField reports the
        // missing field against this type's descriptor.
        if (1 == (seen1 & 1)) {
            this.resultSet = tsunamiResult;
            return;
        }
        SerializationErrors.throwMissingField(seen1, 1, GetTsunamiResponseSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetTsunamiResponse)) {
            return false;
        }
        GetTsunamiResponse getTsunamiResponse = (GetTsunamiResponse) obj;
        if (Intrinsics.areEqual(this.resultSet, getTsunamiResponse.resultSet)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the result's data field directly, so resultSet and its data must both be
        // non-null.
        return this.resultSet.data.hashCode();
    }

    @Override
    public final String toString() {
        return "GetTsunamiResponse(resultSet=" + this.resultSet + ")";
    }
}
