/*
 * Gives callers the shared LatLonSerializer instance on each call.
 */
package unnamed;

public final class SerializerHolder22 {
    public final Serializer serializer() {
        return LatLonSerializer.INSTANCE;
    }
}
