/*
 * Serializes java.util.UUID as its standard string form under a primitive descriptor named "UUID".
 */
package unnamed;

import java.util.UUID;

public final class UuidSerializer implements Serializer {
    public static final PrimitiveDescriptor UUID_DESCRIPTOR = ActivityFinder.primitive("UUID", StateConstants.INSTANCE_P);

    @Override
    public final SchemaDescriptor getDescriptor() {
        return UUID_DESCRIPTOR;
    }

    @Override
    public final Object read(ValueDecoder decoder) {
        // UUID.fromString throws IllegalArgumentException for malformed text, and the getClass()
        // calls fail on a null value.
        UUID uuid = UUID.fromString(decoder.readString());
        uuid.getClass();
        return uuid;
    }

    @Override
    public final void write(ValueEncoder encoder, Object value) {
        UUID uuid = (UUID)value;
        uuid.getClass();
        String text = uuid.toString();
        text.getClass();
        encoder.writeString(text);
    }
}
