/*
 * Exposes the shared p78.a instance through serializer, so every call returns the same object.
 */
package unnamed;

public final class SerializerHolder18 {
    public final mn5 serializer() {
        return p78.a;
    }
}
