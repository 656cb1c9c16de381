/*
 * Exposes the shared SerializerProvider10Serializer instance through serializer().
 */
package unnamed;

public final class SerializerProvider10 {
    public final Serializer serializer() {
        return SerializerProvider10Serializer.INSTANCE;
    }
}
