/*
 * Its serializer() always returns the shared DataSerializer.INSTANCE.
 */
package unnamed;

public final class AppealCompanion {
    public final Serializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
