/*
 * Returns the shared InfoSerializer.INSTANCE on every serializer() call.
 */
package unnamed;

public final class InfoSerializerProvider {
    public final Serializer serializer() {
        return InfoSerializer.INSTANCE;
    }
}
