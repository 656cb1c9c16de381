/*
 * Returns RiverSerializer.INSTANCE as the serializer for this type.
 */
package unnamed;

public final class SerializerHolder15 {

    public final mn5 serializer() {
        return RiverSerializer.INSTANCE;
    }
}
