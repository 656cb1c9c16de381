/*
 * Serializes double[] values one element at a time. sizeOf reports the array length, and
 * writeElements encodes each entry with its index. Reading appends each decoded double to a
 * DoubleArrayBuilder made by createBuilder. INSTANCE uses DoubleSerializer for the elements.
 */
package unnamed;

public final class DoubleArrayAdapter extends BooleanArraySerializer {
    public static final DoubleArrayAdapter INSTANCE = new DoubleArrayAdapter(DoubleSerializer.INSTANCE);
    
    public DoubleArrayAdapter(final Serializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public int sizeOf(final Object any) {
        return ((double[]) any).length;
    }

    @Override
    public void readElement(final CompositeDecoder decoder, final int index, final Object any) {
        final DoubleArrayBuilder builder = (DoubleArrayBuilder) any;
        builder.append(decoder.decodeDoubleElement(descriptor, index));
    }

    @Override
    public Incrementable createBuilder() {
        return new DoubleArrayBuilder();
    }

    @Override
    public void writeElements(final CompositeEncoder encoder, final Object any, final int size) {
        // size must not exceed the array's length, or the indexing throws.
        for (int i = 0; i < size; i++) {
            encoder.encodeDoubleElement(descriptor, i, ((double[]) any)[i]);
        }
    }
}
