/*
 * Exposes the single shared serializer instance for this type.
 */
package unnamed;

public final class SummaryPayload {

    public final Serializer serializer() {
        return SummaryPayloadSerializer.INSTANCE;
    }
}
