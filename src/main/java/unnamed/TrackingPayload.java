package unnamed;

/**
 * Exposes the single shared serializer instance for this type.
 */
public final class TrackingPayload {

    public final Serializer serializer() {
        return TrackingPayloadSerializer.INSTANCE;
    }
}
