/*
 * Serializes a RainfallResponse as a structure with one element, forecast, whose value
 * ForecastSerializer handles. Decoding loops over element indexes until -1. It keeps the last
 * forecast seen and a mask of the elements read, then builds the response from both. Encoding
 * writes the single forecast element between beginStructure and endStructure.
 */
package unnamed;

public final class ForecastResponseSerializer implements GeneratedSerializer {

    public static final ForecastResponseSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        INSTANCE = new ForecastResponseSerializer();
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor(
                "jp.co.weltalin.android.weather.data.weather.forecast.ForecastResponse",
                INSTANCE,
                1);
        // Element 0; deserialize and serialize both refer to forecast by this index.
        generatedDescriptor.addElement("forecast", false);
        descriptor = generatedDescriptor;
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        boolean running = true;
        // Bit mask of decoded elements; bit 0 means forecast was read.
        int i = 0;
        SchemaDescriptor descriptor = ForecastResponseSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Forecast forecast = null;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
                continue;
            }
            if (index == 0) {
                // If index 0 repeats, the value decoded last is the one kept.
                forecast = (Forecast) compositeDecoder.decodeSerializableElement(descriptor, 0, ForecastSerializer.INSTANCE, forecast);
                i = 1;
                continue;
            }
            // Any index other than 0 or -1 goes to throwUnknownField, and decoding stops without a
            // result.
            MultiDelegate.throwUnknownField(index);
            return null;
        }
        compositeDecoder.endStructure(descriptor);
        // An empty structure yields RainfallResponse(0, null); one with forecast yields
        // RainfallResponse(1, forecast).
        return new RainfallResponse(i, forecast);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{ForecastSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object response) {
        byte b = (byte) 0;
        RainfallResponse value = (RainfallResponse) response;
        value.getClass();
        SchemaDescriptor descriptor = ForecastResponseSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Index 0 is forecast, the descriptor's only element.
        compositeEncoder.encodeSerializableElement(descriptor, b, ForecastSerializer.INSTANCE, value.forecast);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
