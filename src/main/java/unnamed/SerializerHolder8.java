/*
 * Returns the single shared SerializerImpl.INSTANCE serializer.
 */
package unnamed;

public final class SerializerHolder8 {
    public final Serializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
