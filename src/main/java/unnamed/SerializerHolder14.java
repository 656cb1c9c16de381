/*
 * Returns the shared SerializerImpl14 instance on every serializer() call.
 */
package unnamed;

public final class SerializerHolder14 {
    public final Serializer serializer() {
        return SerializerImpl14.INSTANCE;
    }
}
