/*
 * Holds a single Serializer given at construction.
 */
package unnamed;

public final class SerializerHolder19 {
    public final Serializer serializer;

    public SerializerHolder19(Serializer serializer) {
        this.serializer = serializer;
    }
}
