/*
 * Reads and writes a Depth value as a structure with exactly one string element at index 0, using
 * one shared descriptor and singleton built in the static block. Decoding loops over element
 * indexes until the decoder returns -1. Encoding writes the single element between beginStructure
 * and endStructure.
 */
package unnamed;

public final class DepthSerializer implements GeneratedCodec {

    private static final SchemaDescriptor descriptor;
    public static final DepthSerializer INSTANCE;

    static {
        DepthSerializer depthSerializer = new DepthSerializer();
        INSTANCE = depthSerializer;
        // The descriptor declares one element named "0", and both deserialize and serialize
        // address it as index 0.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetEarthquakeResponseForRadar.Depth", depthSerializer, 1);
        generatedDescriptor.addElement("0", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureDecoder structureDecoder = decoder.beginStructure(schemaDescriptor);
        boolean reading = true;
        String value = null;
        // Bit 0 records whether element 0 arrived; Depth gets the mask together with a value that
        // stays null when mask is 0.
        int mask = 0;
        while (reading) {
            int index = structureDecoder.decodeElementIndex(schemaDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 goes to SerialErrors.unknownField; the return after it is
                // reached only if that call returns normally.
                if (index != 0) {
                    SerialErrors.unknownField(index);
                    return null;
                }
                value = structureDecoder.decodeStringElement(schemaDescriptor, 0);
                mask |= 1;
            }
        }
        structureDecoder.endStructure(schemaDescriptor);
        return new Depth(mask, value);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{StringCodec.INSTANCE};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        Depth depth = (Depth) obj;
        // getClass works as a null check, so a null obj throws before beginStructure is called.
        depth.getClass();
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureEncoder structureEncoder = encoder.beginStructure(schemaDescriptor);
        structureEncoder.encodeStringElement(schemaDescriptor, 0, depth.value);
        structureEncoder.endStructure(schemaDescriptor);
    }
}
