/*
 * Exposes the shared AppStateSerializer instance through an instance method.
 */
package unnamed;

public final class AppStateSerializerHolder {
    public final ValueSerializer serializer() {
        return AppStateSerializer.INSTANCE;
    }
}
