/*
 * Hands out the single KeySerializerProviderSerializer instance as the serializer.
 */
package unnamed;

public final class KeySerializerProvider {
    public final Serializer serializer() {
        return KeySerializerProviderSerializer.INSTANCE;
    }
}
