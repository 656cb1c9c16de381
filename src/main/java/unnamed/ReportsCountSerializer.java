/*
 * Reads and writes a two-element record as ChoiceCount: a string choiceId at index 0 and an int
 * count at index 1. The schema is built once in the static block and shared by every call.
 * Decoding loops over element indexes until -1, keeping a bitmask of the fields seen, and passes
 * that mask to the ChoiceCount constructor. Encoding always writes both elements in index order.
 */
package unnamed;

public final class ReportsCountSerializer implements GeneratedSerializer {
    public static final ReportsCountSerializer INSTANCE = new ReportsCountSerializer();
    private static final SchemaDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] {StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SchemaDescriptor descriptor = ReportsCountSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit 0x1 marks choiceId and 0x2 marks count. Input holding only count gives mask 2, with
        // choiceId null and count as read.
        int fieldsMask = 0;
        int count = 0;
        String stringElement = null;
        while (reading) {
            // Indexes can arrive in any order. -1 ends the loop, and endStructure is called only
            // after that.
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        count = beginStructure.decodeIntElement(descriptor, 1);
                        fieldsMask |= 0x2;
                        continue;
                    }
                    // Any index other than 0 or 1 goes to throwUnknownField. The null return is
                    // reached only if that call returns normally.
                    MultiDelegate.throwUnknownField(decodeElementIndex);
                    return null;
                }
                stringElement = beginStructure.decodeStringElement(descriptor, 0);
                fieldsMask |= 0x1;
                continue;
            }
            reading = false;
        }
        beginStructure.endStructure(descriptor);
        return new ChoiceCount(fieldsMask, stringElement, count);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return ReportsCountSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final ChoiceCount choiceCount = (ChoiceCount)o;
        // A null value throws NullPointerException before anything is written.
        choiceCount.getClass();
        final SchemaDescriptor descriptor = ReportsCountSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeStringElement(descriptor, 0, ((ChoiceCount)choiceCount).choiceId);
        // This encoder call takes the index and value before the descriptor, unlike
        // encodeStringElement.
        beginStructure.encodeIntElement(1, ((ChoiceCount)choiceCount).count, descriptor);
        beginStructure.endStructure(descriptor);
    }

    static {
        final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.ReportsCountResponse.Count", INSTANCE, 2);
        // The order of addElement calls fixes the element indexes 0 and 1 used by both directions.
        generatedDescriptor.addElement("choiceId", false);
        generatedDescriptor.addElement("count", false);
        descriptor = generatedDescriptor;
    }
}
