/*
 * Exposes the single shared serializer instance for this type.
 */
package unnamed;

public final class WeatherPayload {

    public final Serializer serializer() {
        return WeatherPayloadSerializer.INSTANCE;
    }
}
