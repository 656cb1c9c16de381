/*
 * Hands out the shared MenuLinksNativeSerializer instance whenever a serializer is requested.
 */
package unnamed;

public final class ConditionCompanion {
    public final Serializer serializer() {
        return MenuLinksNativeSerializer.INSTANCE;
    }
}
