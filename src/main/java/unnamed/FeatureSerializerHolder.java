/*
 * Hands out the shared FeatureSerializer instance on each serializer() call.
 */
package unnamed;

public final class FeatureSerializerHolder {
    public final Serializer serializer() {
        return FeatureSerializer.INSTANCE;
    }
}
