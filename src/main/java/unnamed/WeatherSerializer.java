/*
 * Serializer for a wind weather record with six elements in fixed order: type, date, speed,
 * directionAngle, directionExpression and an optional nullable overview. One descriptor, built
 * once in the static initializer, is shared by childSerializers, deserialize and serialize, and
 * indices 0 to 5 must agree across all three. Deserializing accepts elements in whatever order the
 * decoder yields them and passes a bitmask of those seen to the WindWeather constructor.
 * Serializing writes them in index order.
 */
package unnamed;

public final class WeatherSerializer implements GeneratedSerializer {
    public static final WeatherSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        WeatherSerializer weatherSerializer = new WeatherSerializer();
        INSTANCE = weatherSerializer;
        // The string names the serialized type and 6 is the element count. The true flag marks
        // only overview as optional, so the input may omit it.
        GeneratedDescriptor compositeDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.wind.MapWindPointResponse.Feature.Properties.WeatherList.Weather", weatherSerializer, 6);
        compositeDescriptor.addElement("type", false);
        compositeDescriptor.addElement("date", false);
        compositeDescriptor.addElement("speed", false);
        compositeDescriptor.addElement("directionAngle", false);
        compositeDescriptor.addElement("directionExpression", false);
        compositeDescriptor.addElement("overview", true);
        descriptor = compositeDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array order matches element indices: directionAngle at 3 is the only double, and
        // overview at 5 accepts null.
        return new Serializer[]{stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.INSTANCE, stringSerializer, MessageUtils.nullable(stringSerializer)};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(schemaDescriptor);
        String type = null;
        String date = null;
        String speed = null;
        String directionExpression = null;
        String overview = null;
        // These defaults stand when an element is absent; the mask, not the values, tells the
        // constructor which elements were read.
        double directionAngle = 0.0d;
        boolean decoding = true;
        // Each bit marks an element that was present in the input.
        int presentMask = 0;
        while (decoding) {
            // An index of -1 signals that the decoder has no more elements.
            int index = composite.decodeElementIndex(schemaDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    type = composite.decodeStringElement(schemaDescriptor, 0);
                    // Bit i is set for element i, so a record with every element except overview
                    // gives mask 31 (binary 011111), and one with overview gives 63.
                    presentMask |= 1;
                    break;
                case 1:
                    date = composite.decodeStringElement(schemaDescriptor, 1);
                    presentMask |= 2;
                    break;
                case 2:
                    speed = composite.decodeStringElement(schemaDescriptor, 2);
                    presentMask |= 4;
                    break;
                case 3:
                    directionAngle = composite.decodeDoubleElement(schemaDescriptor, 3);
                    presentMask |= 8;
                    break;
                case 4:
                    directionExpression = composite.decodeStringElement(schemaDescriptor, 4);
                    presentMask |= 16;
                    break;
                case 5:
                    // The current overview goes in as the previous value, so a null or repeated
                    // element is decoded through the nullable string serializer.
                    overview = (String) composite.decodeNullableSerializableElement(schemaDescriptor, 5, StringSerializer.INSTANCE, overview);
                    presentMask |= 32;
                    break;
                default:
                    // Any index outside 0 to 5 is passed to throwUnknownField, and decoding ends
                    // with null.
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        // The structure is ended before the object is built, after the loop has consumed every
        // element.
        composite.endStructure(schemaDescriptor);
        return new WindWeather(presentMask, type, date, speed, directionAngle, directionExpression, overview);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WindWeather weather = (WindWeather) value;
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureEncoder composite = encoder.beginStructure(schemaDescriptor);
        String type = weather.type;
        String overview = weather.overview;
        // The five required elements are written unconditionally, in index order.
        composite.encodeStringElement(schemaDescriptor, 0, type);
        composite.encodeStringElement(schemaDescriptor, 1, weather.date);
        composite.encodeStringElement(schemaDescriptor, 2, weather.speed);
        composite.encodeDoubleElement(schemaDescriptor, 3, weather.directionAngle);
        composite.encodeStringElement(schemaDescriptor, 4, weather.directionExpression);
        // The optional element is written only when defaults are encoded or it is set.
        if (composite.shouldEncodeDefaults(schemaDescriptor) || overview != null) {
            composite.encodeNullableSerializableElement(schemaDescriptor, 5, StringSerializer.INSTANCE, overview);
        }
        composite.endStructure(schemaDescriptor);
    }
}
