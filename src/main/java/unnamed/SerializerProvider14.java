/*
 * Returns the shared DataSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerProvider14 {
    public final Serializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
