/*
 * Returns the shared EntitySerializer instance as the serializer.
 */
package unnamed;

public final class SerializerHolder21 {
    public final KSerializer2 serializer() {
        return EntitySerializer.INSTANCE;
    }
}
