/*
 * Accessor that always returns the shared RadarDataSerializer instance.
 */
package unnamed;

public final class RadarSerializerHolder2 {
    public final KSerializer serializer() {
        return RadarDataSerializer.INSTANCE;
    }
}
