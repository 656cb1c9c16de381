/*
 * Serializes and deserializes a radar status library record with three optional elements: min and
 * max integers at indices 0 and 1 and a list at index 2. One shared INSTANCE and one static
 * descriptor serve all calls. The list's serializer comes from slot 2 of
 * RadarStatusLibrary.childSerializers, and each element serializer is wrapped to accept null.
 */
package unnamed;

import java.util.List;

public final class RadarStatusLibrarySerializer implements GeneratedSerializer {

    public static final RadarStatusLibrarySerializer INSTANCE = new RadarStatusLibrarySerializer();
    private static final SchemaDescriptor descriptor;

    static {
        GeneratedDescriptor descriptorObj = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.status.RadarStatusResponse.Library", INSTANCE, 3);
        // Element order here fixes the indices 0, 1 and 2 that serialize and deserialize use.
        descriptorObj.addElement("min", true);
        descriptorObj.addElement("max", true);
        descriptorObj.addElement("list", true);
        descriptor = descriptorObj;
    }

    @Override
    public SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Serializer[] childSerializers() {
        Lazy[] serializers = RadarStatusLibrary.childSerializers;
        return new Serializer[]{
                MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE),
                MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE),
                MessageUtils.makeNullableSerializer((Serializer) serializers[2].getValue())
        };
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        RadarStatusLibrary self = (RadarStatusLibrary) obj;
        self.getClass();
        List list = self.list;
        Integer max = self.max;
        Integer min = self.min;
        SchemaDescriptor descriptorRef = descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptorRef);
        Lazy[] serializers = RadarStatusLibrary.childSerializers;
        // An element is written only when it is non-null or the encoder asks for defaults for this
        // descriptor, so a null min is otherwise left out of the output.
        if (output.shouldEncodeElementDefault(descriptorRef) || min != null) {
            output.encodeNullableSerializableElement(descriptorRef, 0, IntSerializer.INSTANCE, min);
        }
        if (output.shouldEncodeElementDefault(descriptorRef) || max != null) {
            output.encodeNullableSerializableElement(descriptorRef, 1, IntSerializer.INSTANCE, max);
        }
        if (output.shouldEncodeElementDefault(descriptorRef) || list != null) {
            output.encodeNullableSerializableElement(descriptorRef, 2, (Serializer) serializers[2].getValue(), list);
        }
        output.endStructure(descriptorRef);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptorRef = descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptorRef);
        Lazy[] serializers = RadarStatusLibrary.childSerializers;
        List list = null;
        Integer max = null;
        Integer min = null;
        int presentFields = 0;
        int index = 1;
        // index is only a loop flag: reading continues until decodeElementIndex returns -1, so
        // elements may arrive in any order and a repeated element replaces the earlier value.
        while (index != 0) {
            int element = input.decodeElementIndex(descriptorRef);
            if (element != -1) {
                if (element != 0) {
                    if (element != 1) {
                        if (element != 2) {
                            // An index outside 0..2 goes to throwUnknownField, and null is
                            // returned.
                            SerializationErrors.throwUnknownField(element);
                            return null;
                        }
                        // The previously decoded value is passed in, and the element's bit is set
                        // in presentFields.
                        Object decoded = input.decodeSerializableElement(descriptorRef, 2, MessageUtils.makeNullableSerializer((Serializer) serializers[2].getValue()), list);
                        list = (List) decoded;
                        presentFields |= 4;
                    } else {
                        Object decoded = input.decodeSerializableElement(descriptorRef, 1, MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE), max);
                        max = (Integer) decoded;
                        presentFields |= 2;
                    }
                } else {
                    Object decoded = input.decodeSerializableElement(descriptorRef, 0, MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE), min);
                    min = (Integer) decoded;
                    presentFields |= 1;
                }
            } else {
                index = 0;
            }
        }
        input.endStructure(descriptorRef);
        // presentFields records which elements were seen: min is bit 1, max bit 2 and list bit 4,
        // so input with only min and list yields 5.
        return new RadarStatusLibrary(presentFields, min, max, list);
    }
}
