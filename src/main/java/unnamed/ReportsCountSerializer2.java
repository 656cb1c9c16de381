/*
 * Converts ReportsCountResponse to and from the structured encoder and decoder: element 0 is a
 * nullable summary handled by SummarySerializer, and element 1 is the counts list whose serializer
 * is fetched lazily from ReportsCountResponse.childSerializers. deserialize loops over element
 * indices until -1 and hands a bit mask of the fields it saw to the response constructor;
 * serialize always writes counts but may skip summary. The descriptor, the index checks and
 * childSerializers must all list the elements in the same order.
 */
package unnamed;

import java.util.List;

public final class ReportsCountSerializer2 implements GeneratedSerializer {

    public static final ReportsCountSerializer2 INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        ReportsCountSerializer2 instance = new ReportsCountSerializer2();
        INSTANCE = instance;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.ReportsCountResponse", instance, 2);
        // summary is added with the flag true and counts with false; summary is also the one
        // element serialize may omit.
        generatedDescriptor.addElement("summary", true);
        generatedDescriptor.addElement("counts", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(ReportsCountSerializer2.descriptor);
        Lazy[] lazySerializers = ReportsCountResponse.childSerializers;
        ForecastDetail summary = null;

        int reading = 1;
        // Bit 0 (1) marks summary and bit 1 (2) marks counts; input holding only counts ends with
        // mask 2 and a null summary.
        int seenMask = 0;

        List counts = null;
        while (reading != 0) {
            int index = composite.decodeElementIndex(ReportsCountSerializer2.descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // The counts read so far are handed back to the decoder as the previous
                        // value, so a repeated index 1 is decoded together with the earlier
                        // result.
                        counts = (List) composite.decodeSerializableElement(ReportsCountSerializer2.descriptor, 1, (Serializer) lazySerializers[1].getValue(), counts);
                        seenMask |= 2;
                    } else {
                        MultiDelegate.throwUnknownField(index);
                        return null;
                    }
                } else {
                    summary = (ForecastDetail) composite.decodeNullableSerializableElement(ReportsCountSerializer2.descriptor, 0, SummarySerializer.INSTANCE, summary);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }

        composite.endStructure(ReportsCountSerializer2.descriptor);
        return new ReportsCountResponse(seenMask, summary, counts);
    }

    @Override
    public final Serializer[] childSerializers() {
        Lazy[] lazySerializers = ReportsCountResponse.childSerializers;
        return new Serializer[]{
                SerializerUtils.nullable(SummarySerializer.INSTANCE),
                (Serializer) lazySerializers[1].getValue()
        };
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return ReportsCountSerializer2.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ReportsCountResponse response = (ReportsCountResponse) value;
        response.getClass();
        ForecastDetail summary = response.summary;
        CompositeEncoder composite = encoder.beginStructure(ReportsCountSerializer2.descriptor);
        // The optional summary is written when present or when defaults are encoded.
        if (composite.shouldEncodeElementDefault(ReportsCountSerializer2.descriptor) || summary != null) {
            composite.encodeNullableSerializableElement(ReportsCountSerializer2.descriptor, 0, SummarySerializer.INSTANCE, summary);
        }

        Lazy countsSerializer = ReportsCountResponse.childSerializers[1];
        // counts is written unconditionally, even when summary was skipped.
        composite.encodeSerializableElement(ReportsCountSerializer2.descriptor, 1, (Serializer) countsSerializer.getValue(), response.counts);
        composite.endStructure(ReportsCountSerializer2.descriptor);
    }
}
