/*
 * Reads and writes a two-field record, a required string Value and a nullable Point3 Point,
 * through a structured encoder and decoder. A single descriptor, built once in the static block,
 * gives the fields in element order. deserialize loops over element indices until the decoder
 * returns -1 and records in a bit mask which fields arrived. serialize writes both fields in index
 * order, and childSerializers lists the element serializers in that same order.
 */
package unnamed;

public final class MaxSeismicIntensitySerializer2 implements StructSerializer {
    public static final MaxSeismicIntensitySerializer2 INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor is given a
        // reference to it.
        MaxSeismicIntensitySerializer2 maxSeismicIntensitySerializer2 = new MaxSeismicIntensitySerializer2();
        INSTANCE = maxSeismicIntensitySerializer2;
        // The last argument, 2, matches the number of elements added below.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetEarthquakeResponseForRadar.MaxSeismicIntensity", maxSeismicIntensitySerializer2, 2);
        // Element order sets the indices: Value is 0 and Point is 1, matching the switch in
        // deserialize, the writes in serialize and the array in childSerializers.
        generatedDescriptor.addElement("Value", false);
        generatedDescriptor.addElement("Point", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        String value = null;
        // Bit mask of fields read, 1 for Value and 2 for Point: a record with both gives 3, one
        // with only Point gives 2; it is passed to the MaxSeismicIntensity constructor.
        int seen = 0;
        SchemaDescriptor desc = descriptor;
        StructureDecoder structureDecoder = decoder.beginStructure(desc);
        Point3 point = null;
        boolean reading = true;
        while (reading) {
            // Fields may arrive in any order; -1 ends the loop.
            int index = structureDecoder.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    value = structureDecoder.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    point = (Point3) structureDecoder.decodeNullableSerializableElement(desc, 1, Point3Serializer.INSTANCE, point);
                    seen |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 goes to throwUnknownField; the return after it
                    // is reached only if that call returns.
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure runs only after the loop ends with -1.
        structureDecoder.endStructure(desc);
        return new MaxSeismicIntensity(seen, value, point);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{TextSerializer.INSTANCE, Point3Serializer.INSTANCE};
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        MaxSeismicIntensity maxSeismicIntensity = (MaxSeismicIntensity) obj;
        // getClass() throws NullPointerException for a null record before any structure is begun.
        maxSeismicIntensity.getClass();
        SchemaDescriptor desc = descriptor;
        StructureEncoder structureEncoder = encoder.beginStructure(desc);
        structureEncoder.encodeStringElement(desc, 0, maxSeismicIntensity.value);
        // Point uses the nullable element form, while Value is written with the plain string form.
        structureEncoder.encodeNullableSerializableElement(desc, 1, Point3Serializer.INSTANCE, maxSeismicIntensity.point);
        structureEncoder.endStructure(desc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
