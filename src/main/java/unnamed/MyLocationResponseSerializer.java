/*
 * Serializer for a response holding one required element named "ResultSet". It walks decoder
 * indices until the end marker, decodes the element with the result-set serializer, and writes it
 * back under the same index. A single shared instance and descriptor are set up once, when the
 * class loads.
 */
package unnamed;

public final class MyLocationResponseSerializer implements GeneratedSerializer {
    public static final MyLocationResponseSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MyLocationResponseSerializer serializer = new MyLocationResponseSerializer();
        INSTANCE = serializer;
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.myarea.MyLocationResponse", serializer, 1);
        // false marks the element as not optional.
        generated.addElement("ResultSet", false);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        ResultSet2 result = null;
        SchemaDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        boolean running = true;
        int index;
        boolean resultSeen = false;

        // The loop runs until decodeElementIndex returns -1. Index 0 decodes the result set. Any
        // other index goes to the unknown-field helper, and null is returned if that helper does
        // not throw.
        while (running) {
            index = input.decodeElementIndex(desc);
            if (index == -1) {
                running = false;
                continue;
            } else if (index == 0) {
                // The previous result is passed in, so a repeated index 0 gives the decoder the
                // earlier value to merge into or replace.
                result = (ResultSet2) input.decodeSerializableElement(desc, 0, MyLocationResultSetSerializer.INSTANCE, result);
                resultSeen = true;
                continue;
            } else {
                MultiDelegate.throwUnknownField(index);
                return null;
            }
        }
        input.endStructure(desc);
        // seen is 1 only if index 0 appeared. Input with no ResultSet builds the response with
        // seen 0, leaving the missing-field check to the MyLocationResponse constructor.
        return new MyLocationResponse(resultSeen ? 1 : 0, result);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{MyLocationResultSetSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MyLocationResponse response = (MyLocationResponse) value;
        response.getClass();
        SchemaDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // The result set is always written, with no default check, because the element is
        // required.
        output.encodeSerializableElement(desc, 0, MyLocationResultSetSerializer.INSTANCE, response.resultSet);
        output.endStructure(desc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
