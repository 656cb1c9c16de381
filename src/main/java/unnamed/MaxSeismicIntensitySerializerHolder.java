/*
 * Returns the shared DepthSerializer instance from serializer().
 */
package unnamed;

public final class MaxSeismicIntensitySerializerHolder {
    public final Serializer serializer() {
        return DepthSerializer.INSTANCE;
    }
}
