/*
 * Returns the shared GeneratedSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerHolder10 {
    public final mn5 serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
