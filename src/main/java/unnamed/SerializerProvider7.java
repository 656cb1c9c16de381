/*
 * Returns the shared InputsResponse serializer instance on each call.
 */
package unnamed;

public final class SerializerProvider7 {
    public final Serializer serializer() {
        return InputsResponse.INSTANCE;
    }
}
