/*
 * Returns the shared ObservationPointSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider9 {
    public final Serializer serializer() {
        return ObservationPointSerializer.INSTANCE;
    }
}
