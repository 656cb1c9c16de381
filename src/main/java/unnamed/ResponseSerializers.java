/*
 * Returns the single MapResponseSerializer.INSTANCE as this companion's serializer.
 */
package unnamed;

public final class ResponseSerializers {
    public final mn5 serializer() {
        return MapResponseSerializer.INSTANCE;
    }
}
