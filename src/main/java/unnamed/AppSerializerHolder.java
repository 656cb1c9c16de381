/*
 * Gives callers the shared AppSerializer singleton as this type's serializer.
 */
package unnamed;

public final class AppSerializerHolder {
    public final Serializer serializer() {
        return AppSerializer.INSTANCE;
    }
}
