/*
 * Returns the shared RadarFeatureSerializer INSTANCE as this type's serializer.
 */
package unnamed;

public final class TrackSerializerProvider {

    public final Serializer serializer() {
        return RadarFeatureSerializer.INSTANCE;
    }
}
