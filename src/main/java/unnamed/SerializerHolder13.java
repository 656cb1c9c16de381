/*
 * Each serializer() call returns the shared ActionSerializer instance.
 */
package unnamed;

public final class SerializerHolder13 {
    public final Serializer serializer() {
        return ActionSerializer.INSTANCE;
    }
}
