/*
 * Serializes a NanoDuration as a structure with a single long element at index 0, reported as
 * "nanoseconds" when missing. The descriptor is built lazily through a supplier in publication
 * mode and then reused. deserialize reads indices until -1, rejects any other index, and requires
 * the field to appear.
 */
package unnamed;

public final class NanosecondsSerializer implements Serializer {
    public static final NanosecondsSerializer INSTANCE = new NanosecondsSerializer();
    public static final LazyValue DESCRIPTOR = LazyFactory.create(LazyMode.PUBLICATION, new DescriptorSupplier((byte) 25));

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor serialDesc = this.getDescriptor();
        StructureDecoder beginStructureDecoder = decoder.beginStructure(serialDesc);
        long j = 0;
        int elementIndex;
        boolean seen1 = false;
        // -1 from nextIndex means no more elements.
        while ((elementIndex = beginStructureDecoder.nextIndex(INSTANCE.getDescriptor())) != -1) {
            if (elementIndex != 0) {
                // Any index other than 0 is an unknown field and throws.
                AppUtils2.throwUnknownField(elementIndex);
                throw null;
            }
            // If the field appears twice, the last value wins.
            j = beginStructureDecoder.readLong(INSTANCE.getDescriptor(), 0);
            seen1 = true;
        }
        beginStructureDecoder.endStructure(serialDesc);
        // Missing-field errors name the field and the descriptor.
        if (!seen1) {
            throw new MissingFieldError("nanoseconds", getDescriptor().getName());
        }
        return new NanoDuration(j);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        NanoDuration nanoseconds = (NanoDuration) value;
        // A null value throws NullPointerException here, before the structure is opened.
        nanoseconds.getClass();
        SchemaDescriptor serialDesc = this.getDescriptor();
        StructureEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.writeLong(INSTANCE.getDescriptor(), 0, nanoseconds.nanos);
        compositeEncoder.endStructure(serialDesc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return (SchemaDescriptor) DESCRIPTOR.getValue();
    }
}
