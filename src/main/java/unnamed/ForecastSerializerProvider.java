/*
 * Supplies FloatValueSerializer.INSTANCE each time serializer is called.
 */
package unnamed;

public final class ForecastSerializerProvider {
    public final Serializer serializer() {
        return FloatValueSerializer.INSTANCE;
    }
}
