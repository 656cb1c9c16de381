/*
 * Gives callers the shared KindSerializer singleton as this type's serializer.
 */
package unnamed;

public final class ItemSerializerHolder {
    public final Serializer serializer() {
        return KindSerializer.INSTANCE;
    }
}
