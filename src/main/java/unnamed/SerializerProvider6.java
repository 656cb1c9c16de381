/*
 * Returns the shared SerializerRegistry2 instance as this type's serializer.
 */
package unnamed;

public final class SerializerProvider6 {
    public final Serializer serializer() {
        return SerializerRegistry2.instance;
    }
}
