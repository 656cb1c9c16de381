/*
 * Exposes the single shared serializer instance for this type.
 */
package unnamed;

public final class AppInfo {

    public final Serializer serializer() {
        return AppInfoSerializer.INSTANCE;
    }
}
