/*
 * Returns SearcherResultSerializer.INSTANCE from its single serializer accessor.
 */
package unnamed;

public final class RadarSerializerHolder {
    public final Serializer serializer() { return SearcherResultSerializer.INSTANCE; }
}
