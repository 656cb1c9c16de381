/*
 * Converts a reports response, made of a results list and from and to strings, to and from a
 * structured encoding. The list's serializer comes lazily from
 * WeugcReportsResponse.CHILD_SERIALIZERS. The descriptor built in the static initializer fixes the
 * element order as results 0, from 1 and to 2, and both deserialize and serialize follow that
 * scheme.
 */
package unnamed;

import java.util.List;

public final class WeugcReportsResponseSerializer implements ClassSerializer {
    public static final WeugcReportsResponseSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        // The order must match the descriptor's element indices: the list serializer first, then
        // one text serializer each for from and to.
        return new ValueSerializer[] {
            (ValueSerializer) WeugcReportsResponse.CHILD_SERIALIZERS[0].getValue(),
            TextSerializer.INSTANCE,
            TextSerializer.INSTANCE
        };
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureDecoder structure = decoder.begin(schemaDescriptor);
        LazyValue[] childSerializers = WeugcReportsResponse.CHILD_SERIALIZERS;
        List results = null;
        String from = null;
        String to = null;
        // Bits 1, 2 and 4 record which of results, from and to were read; for example, reading
        // only from and to gives 6.
        int bitField0_ = 0;
        int reading = 1;
        while (reading != 0) {
            int index = structure.decodeIndex(schemaDescriptor);
            // Fields may arrive in any order. -1 ends the loop, and an index above 2 is reported
            // as unknown.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            to = structure.decodeString(schemaDescriptor, 2);
                            bitField0_ |= 4;
                        } else {
                            MultiDelegate.throwUnknownField(index);
                            return null;
                        }
                    } else {
                        from = structure.decodeString(schemaDescriptor, 1);
                        bitField0_ |= 2;
                    }
                } else {
                    // The earlier results value is passed in, so a repeated results element is
                    // decoded with the previous list available to the list serializer.
                    results = (List) structure.decodeValue(schemaDescriptor, 0, (ValueSerializer) childSerializers[0].getValue(), results);
                    bitField0_ |= 1;
                }
            } else {
                reading = 0;
            }
        }

        structure.end(schemaDescriptor);
        // The constructor takes the mask, from, to and results, an order that differs from the
        // index order.
        return new WeugcReportsResponse(bitField0_, from, to, results);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        WeugcReportsResponse self = (WeugcReportsResponse) value;
        self.getClass();
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureEncoder output = encoder.begin(schemaDescriptor);
        // All three fields are always written with no default check, unlike the single field in
        // MenuNavKeySerializer2.
        output.encodeValue(
                schemaDescriptor,
                0,
                (ValueSerializer) WeugcReportsResponse.CHILD_SERIALIZERS[0].getValue(),
                self.results);
        output.encodeString(schemaDescriptor, 1, self.from);
        output.encodeString(schemaDescriptor, 2, self.to);
        output.end(schemaDescriptor);
    }

    static {
        WeugcReportsResponseSerializer serializer = new WeugcReportsResponseSerializer();
        INSTANCE = serializer;
        GeneratedDescriptor descriptorImpl2 =
                new GeneratedDescriptor(
                        "jp.co.weltalin.android.weather.data.weugc.WeugcReportsResponse",
                        serializer,
                        3);
        // Each element is registered with a false flag, in the same index order that deserialize
        // and serialize use.
        descriptorImpl2.addElement("results", false);
        descriptorImpl2.addElement("from", false);
        descriptorImpl2.addElement("to", false);
        descriptor = descriptorImpl2;
    }
}
