/*
 * Returns the shared ItemListMessageSerializer instance as a Serializer.
 */
package unnamed;

public final class SerializerProvider4 {

    public final Serializer serializer() {
        return ItemListMessageSerializer.INSTANCE;
    }
}
