/*
 * Hands out the shared SerializerImpl20 instance whenever a serializer is requested.
 */
package unnamed;

public final class SerializerHolder20 {
    public final Serializer serializer() {
        return SerializerImpl20.INSTANCE;
    }
}
