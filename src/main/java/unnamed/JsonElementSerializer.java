/*
 * Decoding goes through asJsonDecoder and decodeJsonElement. Encoding picks the serializer by the
 * payload's runtime class, testing primitive, then object, then array, and the first match ends
 * the method. Any other payload reaches ErrorReporter.throwUnsupportedOperation.
 */
package unnamed;

/**
 * Serializer for JSON element values; dispatches to the serializer of the concrete element kind.
 */
public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * The descriptor carries the JsonElement serial name, the TypedSingleton kind, no type
     * parameters and an ElementBuilder.
     */
    public static final BuiltSerialDescriptor descriptor = ActivityFinder.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonElement",
            TypedSingleton.INSTANCE,
            new SerialDescriptor[0],
            new ElementBuilder((byte) 28));

    @Override
    public final Object deserialize(Decoder decoder) {
        return JsonCoders.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonPayload payload = (JsonPayload) value;
        // getClass makes a null value fail with a NullPointerException before any encoding starts.
        payload.getClass();
        // The result is discarded; the serializers below are given the plain encoder.
        JsonCoders.asJsonEncoder(encoder);
        if (payload instanceof JsonPrimitivePayload) {
            encoder.encodeSerializableValue(JsonPrimitivePayloadSerializer.INSTANCE, payload);
            return;
        }
        if (payload instanceof JsonObjectPayload) {
            encoder.encodeSerializableValue(JsonObjectPayloadSerializer.INSTANCE, payload);
            return;
        }
        if (payload instanceof JsonArrayPayload) {
            encoder.encodeSerializableValue(JsonArrayPayloadSerializer.INSTANCE, payload);
            return;
        }
        ErrorReporter.throwUnsupportedOperation();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
