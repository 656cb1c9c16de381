package unnamed;

/**
 * Exposes the shared DataSerializer instance through serializer().
 */
public final class SerializerAccess {
    public final Serializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
