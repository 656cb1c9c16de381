/*
 * Computes the encoded byte size of one key/value entry. The entry's types are held in an
 * ObserverSetHolder: a holds the key type and b the value type. Each side costs its tag size, from
 * cg1.c with field 1 for the key and field 2 for the value, plus the size of its payload. Both
 * switches choose the payload size from the type's ordinal, so the same type gives the same cost
 * on either side. The constructor builds that holder from the two types and the value and keeps
 * the value.
 */
package unnamed;

public final class ValueSizer {
	public final ObserverSetHolder descriptor;
	public final Object value;

	public ValueSizer(xdd keyType, xdd valueType, Object value) {
		descriptor = new ObserverSetHolder(keyType, valueType, value, false);
		this.value = value;
	}

	/**
	 * Returns value payload plus value tag plus key payload plus key tag. A boxed key or value of
	 * the wrong class throws ClassCastException at its cast, and a null one throws
	 * NullPointerException.
	 */
	public static int computeEncodedSize(ObserverSetHolder descriptor, Object key, Object value) {
		xdd keyType = (xdd) descriptor.a;
		int defaultSize = sh3.c;
		int valueSize = 1;
		int keyTagSize = cg1.c(1);
		odd groupType = xdd.GROUP;
		// A GROUP type counts its tag twice.
		if (keyType == groupType) {
			keyTagSize *= 2;
		}
		int keySize;
		byte[] bytesKey;
		String stringKey;
		int size;
		int lengthSize;
		// Ordinals 0, 5 and 15 cost 8 bytes; 1, 6 and 14 cost 4; 7 costs 1. The rest depend on the
		// value.
		switch (keyType.ordinal()) {
			case 0:
				((Double) key).getClass();
				keySize = 8;
				break;
			case 1:
				((Float) key).getClass();
				keySize = 4;
				break;
			case 2:
			case 3:
				keySize = cg1.e((Long) key);
				break;
			case 4:
				keySize = cg1.e(((Integer) key).intValue());
				break;
			case 5:
				((Long) key).getClass();
				keySize = 8;
				break;
			case 6:
				((Integer) key).getClass();
				keySize = 4;
				break;
			case 7:
				((Boolean) key).getClass();
				keySize = 1;
				break;
			// Strings and az0 values cost their length plus cg1.d of that length. A string's
			// length comes from kec.a.m rather than from its char count.
			case 8:
				if (key instanceof az0) {
					size = ((az0) key).size();
					lengthSize = cg1.d(size);
				} else {
					stringKey = (String) key;
					size = kec.a.m(stringKey);
					lengthSize =  cg1.d(size);
				}
				keySize = size + lengthSize;
				break;
			case 9:
				keySize = ((Message2) ((l2) key)).g(null);
				break;
			// A ta5 reports its own size through a(). Any other message costs g(null) plus cg1.d
			// of that size, while ordinal 9 costs g(null) alone.
			case 10:
				if (key instanceof ta5) {
					keySize = ((ta5) key).a();
				}
				else {
					size = ((Message2) ((l2) key)).g(null);
					lengthSize =  cg1.d(size);
					keySize = size + lengthSize;
				}
				break;
			case 11:
				if (key instanceof az0) {
					size = ((az0) key).size();
					lengthSize = cg1.d(size);
				} else {
					bytesKey = (byte[]) key;
					size = bytesKey.length;
					lengthSize = cg1.d(size);
				}
				keySize = size + lengthSize;
				break;
			case 12:
				// Ordinal 12 uses cg1.d, and 16 uses cg1.b; 13 uses cg1.e, taking an ea5's a()
				// when given one.
				keySize = cg1.d((Integer) key);
				break;
			case 13:
				if (key instanceof ea5) {
					keySize = cg1.e(((ea5) key).a());
				} else {
					keySize = cg1.e(((Integer) key).intValue());
				}
				break;
			case 14:
				((Integer) key).getClass();
				keySize = 4;
				break;
			case 15:
				((Long) key).getClass();
				keySize = 8;
				break;
			case 16:
				keySize = cg1.b((Integer) key);
				break;
			// Maps the long with (v >> 63) ^ (v << 1) before sizing. Example: -1 becomes 1 and 1
			// becomes 2, so small values of either sign stay small.
			case 17:
				long longValue = (Long) key;
				keySize = cg1.e(longValue >> 63 ^ longValue << 1);
				break;
			default:
				// The switch covers ordinals 0 to 17; any other ordinal goes to throwRuntime, and
				// 0 is returned if that call returns.
				MultiDelegate.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
				return 0;
		}

		int keyTotal = keySize + keyTagSize;
		xdd valueType = (xdd) descriptor.b;
		// The value is field 2, so its tag size comes from cg1.c(2), doubled for GROUP in the same
		// way as the key.
		int valueTagSize = cg1.c(2);
		if (valueType == groupType) {
			valueTagSize *= 2;
		}
		switch (valueType.ordinal()) {
			case 0:
				((Double) value).getClass();
				valueSize = 8;
				break;
			case 1:
				((Float) value).getClass();
				valueSize = 4;
				break;
			case 2:
			case 3:
				valueSize = cg1.e((Long) value);
				break;
			case 4:
				valueSize = cg1.e(((Integer) value).intValue());
				break;
			case 5:
				((Long) value).getClass();
				valueSize = 8;
				break;
			case 6:
				((Integer) value).getClass();
				valueSize = 4;
				break;
			// A boolean value keeps the starting valueSize of 1, so it costs the same as a boolean
			// key.
			case 7:
				((Boolean) value).getClass();
				break;
			case 8:
				if (value instanceof az0) {
					size = ((az0) value).size();
					lengthSize =  cg1.d(size);
				} else {
					stringKey = (String) value;
					size = kec.a.m(stringKey);
					lengthSize =  cg1.d(size);
				}
				valueSize = lengthSize + size;
				break;
			case 9:
				valueSize = ((Message2) ((l2) value)).g(null);
				break;
			case 10:
				if (value instanceof ta5) {
					valueSize = ((ta5) value).a();
				}
				else {
					size = ((Message2) ((l2) value)).g(null);
					lengthSize =  cg1.d(size);
					valueSize = size + lengthSize;
				}
				break;
			case 11:
				if (value instanceof az0) {
					size = ((az0) value).size();
					lengthSize =  cg1.d(size);
				} else {
					bytesKey = (byte[]) value;
					size = bytesKey.length;
					lengthSize =  cg1.d(size);
				}
				valueSize = lengthSize + size;
				break;
			case 12:
				valueSize = cg1.d((Integer) value);
				break;
			case 13:
				if (value instanceof ea5) {
					valueSize = cg1.e(((ea5) value).a());
				} else {
					valueSize = cg1.e(((Integer) value).intValue());
				}
				break;
			case 14:
				((Integer) value).getClass();
				valueSize = 4;
				break;
			case 15:
				((Long) value).getClass();
				valueSize = 8;
				break;
			case 16:
				valueSize = cg1.b((Integer) value);
				break;
			case 17:
				long longValue = (Long) value;
				valueSize = cg1.e(longValue >> 63 ^ longValue << 1);
				break;
			default:
				MultiDelegate.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
				return 0;
		}

		// Example: a key of ordinal 6 and a value of ordinal 0, both non-GROUP, cost 4 + cg1.c(1)
		// + 8 + cg1.c(2).
		return valueSize + valueTagSize + keyTotal;
	}
}
