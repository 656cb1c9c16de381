/*
 * Returns the shared SummarySerializer instance as its serializer.
 */
package unnamed;

public final class SettingsSerializerHolder {
    public final mn5 serializer() {
        return SummarySerializer.INSTANCE;
    }
}
