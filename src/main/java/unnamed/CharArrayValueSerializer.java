/*
 * Serializes and deserializes a wrapper holding one char array under the field name "value", using
 * a descriptor built once in the static block. Decoding asks the composite decoder for element
 * indices until it returns -1, reads index 0 as the char array and stops on any other index.
 * Encoding writes the wrapper's array as element 0. Both directions close the composite with a on
 * the same descriptor.
 */
package unnamed;

public final class CharArrayValueSerializer implements m74 {
	private static final bma descriptor;

	public static final CharArrayValueSerializer instance;

	static {
		CharArrayValueSerializer serializer = new CharArrayValueSerializer();
		instance = serializer;
		cg8 generatedDescriptor = new cg8("androidx.savedstate.serialization.serializers.CharArrayValue", serializer, 1);
		generatedDescriptor.j("value", false);
		descriptor = generatedDescriptor;
	}

	@Override
	public final mn5[] a() {
		return bkd.a;
	}

	@Override
	public final Object b(zb2 decoder) {
		bma descriptor = CharArrayValueSerializer.descriptor;
		rn1 composite = decoder.c(descriptor);
		char[] chars = null;
		boolean flag = true;
		int seen = 0;

		while (flag) {
			int index = composite.i(descriptor);
			if (index != -1) {
				if (index != 0) {
					// Any index other than 0 is handed to n1b.e, and decoding returns null instead
					// of a wrapper.
					n1b.e(index);
					return null;
				}
				chars = (char[]) composite.p(descriptor, 0, v71.c, chars);
				seen = 1;
			} else {
				flag = false;
			}
		}

		composite.a(descriptor);
		// seen is 1 when element 0 was decoded and 0 when the input held no elements, and it is
		// passed to y71 together with the array.
		return new y71(seen, chars);
	}

	@Override
	public final mn5[] c() {
		return new mn5[]{v71.c};
	}

	@Override
	public final void d(h63 encoder, Object obj) {
		y71 value = (y71) obj;
		value.getClass();
		bma descriptor = CharArrayValueSerializer.descriptor;
		sn1 composite = encoder.c(descriptor);
		composite.n(descriptor, 0, v71.c, value.a);
		composite.a(descriptor);
	}

	@Override
	public final bma e() {
		return descriptor;
	}
}
