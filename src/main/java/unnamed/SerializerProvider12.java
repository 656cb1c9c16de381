/*
 * Its serializer method returns the shared SerializerImpl.INSTANCE on every call.
 */
package unnamed;

public final class SerializerProvider12 {
    public final Serializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
