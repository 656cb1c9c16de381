/*
 * Serializer for float values. read returns whatever decoder.C() yields. write narrows any Number
 * with floatValue and passes it to encoder.o. Every instance reports the shared TYPE descriptor
 * named "kotlin.Float".
 */
package unnamed;

public final class FloatTypeAdapter implements Serializer {
    public static final FloatTypeAdapter INSTANCE = new FloatTypeAdapter();
    public static final PrimitiveDescriptor TYPE = new PrimitiveDescriptor("kotlin.Float", StateConstants.INSTANCE_L);

    @Override
    public final Object read(zb2 decoder) {
		return decoder.C();
	}

	@Override
	public final void write(h63 encoder, Object value) {
		encoder.o(((Number) value).floatValue());
	}

	@Override
	public final SchemaDescriptor getSerializedType() {
		return TYPE;
	}
}
