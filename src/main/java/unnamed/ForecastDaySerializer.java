/*
 * Converts a forecast-day record to and from a structured encoding that has eleven elements in a
 * fixed order. The static descriptor lists those elements, and childSerializers gives one
 * serializer for each index. deserialize reads elements in whatever order the decoder reports
 * them. For each one it sets a bit in a presence mask, and then it passes the mask and the values
 * to the ForecastDay constructor. serialize always writes the first five elements and writes the
 * six nullable ones only when they are non-null or when the encoder asks for defaults. Indices
 * 0–10 must stay aligned across the descriptor, childSerializers, deserialize and serialize.
 */
package unnamed;

import java.util.List;

public final class ForecastDaySerializer implements GeneratedSerializer {
    /**
     * Created before the static block runs, so the descriptor can be handed this instance.
     */
    public static final ForecastDaySerializer INSTANCE = new ForecastDaySerializer();

    /**
     * Built once in the static block and shared by every call, including getDescriptor.
     */
    private static final SchemaDescriptor descriptor;

    static {
        // The 11 is the element count and must equal the number of addElement calls below.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.forecast.ForecastResponse.Day", INSTANCE, 11);
        generatedDescriptor.addElement("date", false);
        generatedDescriptor.addElement("refTime", false);
        generatedDescriptor.addElement("weather", false);
        generatedDescriptor.addElement("temp", false);
        generatedDescriptor.addElement("probPrecip", false);
        // The second argument is true for exactly the six elements that serialize skips when they
        // are null; the first five pass false.
        generatedDescriptor.addElement("probPrecipDetail", true);
        generatedDescriptor.addElement("wind", true);
        generatedDescriptor.addElement("wave", true);
        generatedDescriptor.addElement("sunrise", true);
        generatedDescriptor.addElement("sunset", true);
        generatedDescriptor.addElement("reliability", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Slot 5 comes from ForecastDay's lazily built table; every other slot uses a fixed
        // singleton.
        Lazy[] lazyArr = ForecastDay.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches the descriptor: two strings, weather, temp and the int, then six
        // nullable serializers, five of them for strings.
        return new Serializer[]{stringSerializer, stringSerializer, DayWeatherSerializer.INSTANCE, DayTempSerializer.INSTANCE, IntSerializer.INSTANCE, MessageUtils.makeNullableSerializer((Serializer) lazyArr[5].getValue()), MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor schemaDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(schemaDesc);
        Lazy[] fieldsList = ForecastDay.childSerializers;
        String reliability = null;
        String sunset = null;
        String sunrise = null;
        boolean decoding = true;
        String wave = null;
        // Bit i is set once element i has been read. For example, if only date, refTime and
        // probPrecip arrive, the mask is 1|2|16 = 19.
        int presentMask = 0;
        String date = null;
        String refTime = null;
        DayWeather weather = null;
        DayTemp temp = null;
        int probPrecip = 0;
        List probPrecipDetail = null;
        String wind = null;
        while (decoding) {
            int index = composite.decodeElementIndex(schemaDesc);
            switch (index) {
                // An index of -1 means the decoder has no more elements, so the loop ends.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    date = composite.decodeStringElement(schemaDesc, 0);
                    presentMask |= 1;
                    break;
                case 1:
                    refTime = composite.decodeStringElement(schemaDesc, 1);
                    presentMask |= 2;
                    break;
                case 2:
                    weather = (DayWeather) composite.decodeSerializableElement(schemaDesc, 2, DayWeatherSerializer.INSTANCE, weather);
                    presentMask |= 4;
                    break;
                case 3:
                    temp = (DayTemp) composite.decodeSerializableElement(schemaDesc, 3, DayTempSerializer.INSTANCE, temp);
                    presentMask |= 8;
                    break;
                case 4:
                    probPrecip = composite.decodeIntElement(schemaDesc, 4);
                    presentMask |= 16;
                    break;
                case 5:
                    // Uses the same lazily built serializer as slot 5 of childSerializers, so
                    // reading and writing this list agree.
                    probPrecipDetail = (List) composite.decodeNullableSerializableElement(schemaDesc, 5, (Serializer) fieldsList[5].getValue(), probPrecipDetail);
                    presentMask |= 32;
                    break;
                case 6:
                    wind = (String) composite.decodeNullableSerializableElement(schemaDesc, 6, StringSerializer.INSTANCE, wind);
                    presentMask |= 64;
                    break;
                case 7:
                    wave = (String) composite.decodeNullableSerializableElement(schemaDesc, 7, StringSerializer.INSTANCE, wave);
                    presentMask |= 128;
                    break;
                case 8:
                    sunrise = (String) composite.decodeNullableSerializableElement(schemaDesc, 8, StringSerializer.INSTANCE, sunrise);
                    presentMask |= 256;
                    break;
                case 9:
                    sunset = (String) composite.decodeNullableSerializableElement(schemaDesc, 9, StringSerializer.INSTANCE, sunset);
                    presentMask |= 512;
                    break;
                case 10:
                    reliability = (String) composite.decodeNullableSerializableElement(schemaDesc, 10, StringSerializer.INSTANCE, reliability);
                    presentMask |= 1024;
                    break;
                default:
                    // Any index outside 0–10 goes to throwUnknownField; the return null is reached
                    // only if that call returns.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }
        // Ends the structure after the loop and before the object is built, which pairs it with
        // the beginStructure above.
        composite.endStructure(schemaDesc);
        return new ForecastDay(presentMask, date, refTime, weather, temp, probPrecip, probPrecipDetail, wind, wave, sunrise, sunset, reliability);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ForecastDay forecastDay = (ForecastDay) obj;
        // Calling getClass on a null object throws, so a null value fails here before any
        // structure is begun.
        forecastDay.getClass();
        SchemaDescriptor schemaDesc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(schemaDesc);
        Lazy[] fields = ForecastDay.childSerializers;
        String date = forecastDay.date;
        String reliability = forecastDay.reliability;
        String sunset = forecastDay.sunset;
        String sunrise = forecastDay.sunrise;
        String wave = forecastDay.wave;
        String wind = forecastDay.wind;
        List probPrecipDetail = forecastDay.probPrecipDetail;
        composite.encodeStringElement(schemaDesc, 0, date);
        composite.encodeStringElement(schemaDesc, 1, forecastDay.refTime);
        composite.encodeSerializableElement(schemaDesc, 2, DayWeatherSerializer.INSTANCE, forecastDay.weather);
        composite.encodeSerializableElement(schemaDesc, 3, DayTempSerializer.INSTANCE, forecastDay.temp);
        // Unlike the other encode calls, this one takes the index first and the descriptor last.
        composite.encodeIntElement(4, forecastDay.probPrecip, schemaDesc);
        // A null element is omitted unless the encoder asks for defaults, in which case it is
        // written as null. The same test guards each nullable element below.
        if (composite.shouldEncodeElementDefault(schemaDesc) || probPrecipDetail != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 5, (Serializer) fields[5].getValue(), probPrecipDetail);
        }
        if (composite.shouldEncodeElementDefault(schemaDesc) || wind != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 6, StringSerializer.INSTANCE, wind);
        }
        if (composite.shouldEncodeElementDefault(schemaDesc) || wave != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 7, StringSerializer.INSTANCE, wave);
        }
        if (composite.shouldEncodeElementDefault(schemaDesc) || sunrise != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 8, StringSerializer.INSTANCE, sunrise);
        }
        if (composite.shouldEncodeElementDefault(schemaDesc) || sunset != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 9, StringSerializer.INSTANCE, sunset);
        }
        if (composite.shouldEncodeElementDefault(schemaDesc) || reliability != null) {
            composite.encodeNullableSerializableElement(schemaDesc, 10, StringSerializer.INSTANCE, reliability);
        }
        composite.endStructure(schemaDesc);
    }
}
