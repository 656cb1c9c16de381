package unnamed;

/**
 * Exposes the shared ItemSerializer instance through serializer().
 */
public final class SerializerHolder3 {
    public final Serializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
