/*
 * Exposes the shared DefaultSerializer instance through an instance method.
 */
package unnamed;

public final class DefaultSerializerHolder {
    public final ValueSerializer serializer() {
        return DefaultSerializer.INSTANCE;
    }
}
