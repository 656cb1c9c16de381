/*
 * Returns the same shared SerializerImpl18 instance on every call to serializer.
 */
package unnamed;

public final class SerializerProvider18 {
    public final Serializer serializer() {
        return SerializerImpl18.INSTANCE;
    }
}
