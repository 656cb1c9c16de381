/*
 * Returns MyLocationResponseSerializer.INSTANCE from its single serializer accessor.
 */
package unnamed;

public final class RadarResponseSerializerHolder {
    public final Serializer serializer() {
        return MyLocationResponseSerializer.INSTANCE;
    }
}
