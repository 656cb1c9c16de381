/*
 * Hands out the shared AppealButtonSerializer instance as its KSerializer.
 */
package unnamed;

public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        return AppealButtonSerializer.INSTANCE;
    }
}
