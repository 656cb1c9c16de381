/*
 * Hands out the shared EmptyObjectSerializer singleton on every serializer() call.
 */
package unnamed;

public final class SerializerHolder16 {
    public final Serializer serializer() {
        return EmptyObjectSerializer.INSTANCE;
    }
}
