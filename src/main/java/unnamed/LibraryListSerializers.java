/*
 * Holds one shared serializer, built once at class load, that pairs string keys with ValueType
 * values.
 */
package unnamed;

public abstract class LibraryListSerializers {
    public static final KeyValueSerializer LIBRARY_SERIALIZER;
    
    static {
        LIBRARY_SERIALIZER = MessageUtils.createSerializerPair(StringSerializer.INSTANCE, ValueType.Companion.serializer());
    }
}
