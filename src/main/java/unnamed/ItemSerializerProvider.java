/*
 * Returns the shared ItemSerializer.INSTANCE on every serializer() call.
 */
package unnamed;

public final class ItemSerializerProvider {
    public final Serializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
