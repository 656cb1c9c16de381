/*
 * Returns the shared CenterPressureSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider15 {
    public final KSerializer serializer() {
        return CenterPressureSerializer.INSTANCE;
    }
}
