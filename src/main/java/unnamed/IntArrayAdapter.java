/*
 * Serializes arrays of unsigned ints element by element through the inherited array serializer.
 * Decoding reads each element as an inline int and appends it to a growable buffer. Encoding
 * writes the first i stored values as inline ints.
 */
package unnamed;

public final class IntArrayAdapter extends BooleanArraySerializer {
	public static final IntArrayAdapter INSTANCE;

	static {
		// One shared instance, built around the unsigned int element serializer.
		INSTANCE = new IntArrayAdapter(UIntSerializer.INSTANCE);
	}

	@Override
	public final int collectionSize(Object obj) {
		UIntArrayValue array = (UIntArrayValue) obj;
		return array.storage.length;
	}

	@Override
	public final void readElement(CompositeDecoder compositeDecoder, int i, Object builder) {
		UIntBuffer buffer = (UIntBuffer) builder;
		buffer.getClass();
		buffer.append(compositeDecoder.decodeInlineElement(descriptor, i).decodeInt());
	}

	@Override
	public final Incrementable createBuilder() {
		return new UIntBuffer();
	}

	@Override
	public final void writeElements(CompositeEncoder compositeEncoder, Object array, int i) {
		int[] iArr = ((UIntArrayValue) array).storage;
		compositeEncoder.getClass();
		// Writes only the first i values; i larger than the storage length would throw
		// ArrayIndexOutOfBoundsException.
		for (int i2 = 0; i2 < i; i2++) {
			compositeEncoder.encodeInlineElement(descriptor, i2).encodeInt(iArr[i2]);
		}
	}

	public IntArrayAdapter(Serializer serializer) {
		super(serializer);
	}
}
