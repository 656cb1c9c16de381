/*
 * Serializes ForecastDetail records with two elements: the comments list at index 0 and the
 * nullable highlightId string at index 1. deserialize accepts elements in any order the decoder
 * reports until it returns -1, and records which were seen in a bit mask passed to the
 * constructor. serialize writes both elements in index order. The list serializer comes from
 * ForecastDetail's lazy childSerializers.
 */
package unnamed;

import java.util.List;

public final class SummarySerializer implements GeneratedSerializer {
    public static final SummarySerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        SummarySerializer serializer = new SummarySerializer();
        INSTANCE = serializer;
        // The descriptor declares two elements, both added as non-optional, in the index order
        // that serialize and childSerializers follow.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.ReportsCountResponse.Summary", serializer, 2);
        generatedDescriptor.addElement("comments", false);
        generatedDescriptor.addElement("highlightId", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        Lazy[] lazyArr = ForecastDetail.childSerializers;
        List<?> list = null;
        String str = null;
        // mask only keeps the loop running, while field collects seen elements: 1 for comments and
        // 2 for highlightId. Both present gives 3; only comments gives 1.
        int mask = 1, field = 0;
        while (mask != 0) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                mask = 0;
            } else if (index == 0) {
                // The previously decoded value is passed back in, so a repeated element is decoded
                // with the earlier value available.
                list = (List<?>) composite.decodeSerializableElement(desc, 0, (Serializer) lazyArr[0].getValue(), list);
                field |= 1;
            } else if (index == 1) {
                str = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str);
                field |= 2;
            } else {
                // Any index other than -1, 0 or 1 is reported as an unknown field.
                MultiDelegate.throwUnknownField(index);
                return null;
            }
        }
        composite.endStructure(desc);
        // The constructor takes the seen mask, then the string, then the list, which is not the
        // element order.
        return new ForecastDetail(field, str, list);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Entries must follow element order, and the highlightId serializer is wrapped to accept
        // null.
        return new Serializer[]{(Serializer) ForecastDetail.childSerializers[0].getValue(), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ForecastDetail detail = (ForecastDetail) value;
        detail.getClass();
        SchemaDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeSerializableElement(desc, 0, (Serializer) ForecastDetail.childSerializers[0].getValue(), detail.comments);
        composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, detail.highlightId);
        composite.endStructure(desc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
