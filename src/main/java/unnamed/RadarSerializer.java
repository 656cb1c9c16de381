/*
 * List serializer whose elements use SerializedItem's serializer; DEFAULT is a ready-made shared
 * instance.
 */
package unnamed;

public final class RadarSerializer extends ListValueSerializer {
    public static final RadarSerializer DEFAULT = new RadarSerializer(SerializedItem.Companion.serializer());

    public RadarSerializer(KSerializer serializer) {
        super(serializer);
    }
}
