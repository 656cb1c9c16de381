/*
 * Hands out the shared serializer instance held by SerializerHolder.
 */
package unnamed;

public final class SerializerProvider3 {
    public final Serializer serializer() {
        return SerializerHolder.instance;
    }
}
