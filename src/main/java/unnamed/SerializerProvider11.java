/*
 * Hands out the single SerializerProvider11Serializer instance as the serializer.
 */
package unnamed;

public final class SerializerProvider11 {
    public final Serializer serializer() {
        return SerializerProvider11Serializer.INSTANCE;
    }
}
