/*
 * Hands out the shared ScreenKeyE instance as its KSerializer.
 */
package unnamed;

public final class ResponseSerializerHolder {
    public final KSerializer serializer() {
        return ScreenKeyE.INSTANCE;
    }
}
