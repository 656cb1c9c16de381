/*
 * Returns the shared ItemSerializer singleton from serializer().
 */
package unnamed;

public final class SerializerHolder5 {
    public final Serializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
