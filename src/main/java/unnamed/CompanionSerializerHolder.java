/*
 * Returns the same shared HeldSerializer instance on every call.
 */
package unnamed;

public final class CompanionSerializerHolder {
    public final Serializer serializer() {
        return HeldSerializer.INSTANCE;
    }
}
