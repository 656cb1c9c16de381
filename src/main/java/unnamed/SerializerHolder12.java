/*
 * Returns the shared IconModuleSerializer singleton on every serializer() call.
 */
package unnamed;

public final class SerializerHolder12 {
    public final TypeSerializer serializer() {
        return IconModuleSerializer.INSTANCE;
    }
}
