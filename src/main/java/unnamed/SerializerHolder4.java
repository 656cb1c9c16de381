/*
 * Gives AmedasWindSerializer.INSTANCE as the serializer.
 */
package unnamed;

public final class SerializerHolder4 {
    public final Serializer serializer() {
        return AmedasWindSerializer.INSTANCE;
    }
}
