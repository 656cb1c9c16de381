/*
 * Hands out the shared NoArgsSerializer singleton on every serializer() call.
 */
package unnamed;

public final class DataSerializerHolder {
    public final Serializer serializer() {
        return NoArgsSerializer.INSTANCE;
    }
}
