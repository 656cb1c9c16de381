/*
 * Serializer for char arrays built on BooleanArraySerializer: it reports an array's length,
 * collects decoded chars into a CharArrayBuilder, and encodes each char as an element of the
 * shared descriptor.
 */
package unnamed;

public final class CharArrayAdapter extends BooleanArraySerializer {
    public static final CharArrayAdapter INSTANCE = new CharArrayAdapter(CharSerializer.INSTANCE);

    public CharArrayAdapter(final Serializer serializer) {
        super(serializer);
    }

    @Override // unnamed.BooleanArraySerializer
    public final int sizeOf(Object obj) {
        char[] cArr = (char[]) obj;
        // getClass() only serves to throw NullPointerException for a null array.
        cArr.getClass();
        return cArr.length;
    }

    @Override // unnamed.BooleanArraySerializer
    public final void readElement(CompositeDecoder compositeDecoder, int i, final Object obj) {
        CharArrayBuilder charArrayBuilder = (CharArrayBuilder) obj;
        charArrayBuilder.getClass();
        charArrayBuilder.append(compositeDecoder.decodeCharElement(descriptor, i));
    }

    @Override // unnamed.BooleanArraySerializer
    public final Incrementable createBuilder() {
        return new CharArrayBuilder();
    }

    @Override // unnamed.BooleanArraySerializer
    public final void writeElements(CompositeEncoder compositeEncoder, Object obj, int i) {
        char[] cArr = (char[]) obj;
        compositeEncoder.getClass();
        cArr.getClass();
        // Only the first i chars are written, so i must not exceed cArr.length.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeCharElement(descriptor, i2, cArr[i2]);
        }
    }
}
