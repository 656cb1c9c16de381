/*
 * Hands out the shared Model9Serializer.INSTANCE as its serializer.
 */
package unnamed;

public final class SerializerHolder9 {
    public final Serializer serializer() {
        return Model9Serializer.INSTANCE;
    }
}
