/*
 * Encodes a KeyValueEntry as two fields, key and value, through the ValueWriter passed as encoder
 * context; the shared instance and the two descriptors are final.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements ObjectEncoder {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final FieldKey KEY_DESCRIPTOR = FieldKey.of("key");
    public static final FieldKey VALUE_DESCRIPTOR = FieldKey.of("value");

    @Override // unnamed.ObjectEncoder
    public final void a(Object data, Object objectEncoderContext) throws IOException {
        // Data must be a KeyValueEntry and the context a ValueWriter, or the casts throw
        // ClassCastException.
        EntryModel entry = (EntryModel) data;
        ValueWriter valueWriter = (ValueWriter) objectEncoderContext;
        String key = ((KeyValueEntry) entry).key;
        valueWriter.writeObject(KEY_DESCRIPTOR, key);

        String value = ((KeyValueEntry) entry).value;
        valueWriter.writeObject(VALUE_DESCRIPTOR, value);
    }
}
