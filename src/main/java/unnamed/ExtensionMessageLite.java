/*
 * Holds a message's extension fields in a FieldMap and writes single extension values in
 * protocol-buffer wire format. writeField emits a tag and then encodes the value according to the
 * field type's ordinal, recursing into nested messages through their dispatch method.
 * makeImmutable freezes nested message values and then the map itself, and an immutable flag makes
 * repeat calls do nothing. Equality and hashing look only at the field map.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionMessageLite {
    public static final int DEFAULT_INSTANCE;
    /**
     * Set once makeImmutable finishes, so later calls return at once.
     */
    public boolean immutable;
    public final FieldMap fields = FieldMap.create();

    static {
        DEFAULT_INSTANCE = 0;
        new ExtensionMessageLite(0);
    }

    public ExtensionMessageLite(int i) {
        makeImmutable();
        makeImmutable();
    }

    public static void writeField(CodedOutputWriter codedOutputWriter, FieldType fieldType, int i, Object obj) {
        // Groups carry no length. They are written as a start-group tag (wire type 3), the nested
        // message's fields, then an end-group tag (wire type 4) with the same field number.
        if (fieldType == FieldType.GROUP) {
            AbstractTransformer abstractTransformer = (AbstractTransformer) obj;
            codedOutputWriter.writeTag(i, 3);
            abstractTransformer.dispatch(codedOutputWriter);
            codedOutputWriter.writeTag(i, 4);
            return;
        }
        // Every other type writes one tag with the type's own wire type, followed by the value
        // chosen by ordinal.
        codedOutputWriter.writeTag(i, fieldType.wireType);
        switch (fieldType.ordinal()) {
            case 0:
                // Doubles and floats are written as their raw IEEE bit patterns, so NaN payloads
                // survive unchanged.
                codedOutputWriter.writeFixed64(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                break;
            case 1:
                codedOutputWriter.writeFixed32(Float.floatToRawIntBits(((Float) obj).floatValue()));
                break;
            case 2:
            case 3:
                // Ordinals 2 and 3 share one unsigned 64-bit write. Likewise 5 and 15 share a
                // fixed 64-bit write, and 6 and 14 share a fixed 32-bit write.
                codedOutputWriter.writeUInt64(((Long) obj).longValue());
                break;
            case 4:
                codedOutputWriter.writeInt32(((Integer) obj).intValue());
                break;
            case 5:
            case 15:
                codedOutputWriter.writeFixed64(((Long) obj).longValue());
                break;
            case 6:
            case 14:
                codedOutputWriter.writeFixed32(((Integer) obj).intValue());
                break;
            case 7:
                // A boolean is written as one raw byte, 1 for true and 0 for false.
                codedOutputWriter.writeRawByte((byte) (((Boolean) obj).booleanValue() ? 1 : 0));
                break;
            case 8:
                // A string-typed value may already be a ByteString, which is written as bytes;
                // anything else is cast to String.
                if (obj instanceof ByteString) {
                    codedOutputWriter.writeBytes((ByteString) obj);
                    break;
                } else {
                    codedOutputWriter.writeString((String) obj);
                    break;
                }
            case 9:
                ((AbstractTransformer) obj).dispatch(codedOutputWriter);
                break;
            case 10:
                AbstractTransformer abstractTransformer2 = (AbstractTransformer) obj;
                // A length-delimited message needs its size before its body, so the varint size
                // from getSerializedSize comes first and dispatch writes the fields after it.
                codedOutputWriter.writeUInt32NoTag(((GeneratedMessage) abstractTransformer2).getSerializedSize(null));
                abstractTransformer2.dispatch(codedOutputWriter);
                break;
            case 11:
                if (obj instanceof ByteString) {
                    codedOutputWriter.writeBytes((ByteString) obj);
                    break;
                } else {
                    // A raw byte array gets a varint length prefix followed by the bytes
                    // themselves, so an empty array writes just a zero length.
                    byte[] bArr = (byte[]) obj;
                    int length = bArr.length;
                    codedOutputWriter.writeUInt32NoTag(length);
                    codedOutputWriter.writeRawBytes(bArr, 0, length);
                    break;
                }
            case 12:
                codedOutputWriter.writeUInt32NoTag(((Integer) obj).intValue());
                break;
            case 13:
                codedOutputWriter.writeInt32(((Integer) obj).intValue());
                break;
            case 16:
                // ZigZag encoding of a signed 32-bit value
                int iIntValue = ((Integer) obj).intValue();
                // For example, -1 gives (-1 >> 31) ^ (-1 << 1) = -1 ^ -2 = 1, and 1 gives 0 ^ 2 =
                // 2. Small magnitudes of either sign therefore stay short.
                codedOutputWriter.writeUInt32NoTag((iIntValue >> 31) ^ (iIntValue << 1));
                break;
            case 17:
                // ZigZag encoding of a signed 64-bit value
                long jLongValue = ((Long) obj).longValue();
                codedOutputWriter.writeUInt64((jLongValue >> 63) ^ (jLongValue << 1));
                break;
            // Any ordinal not listed writes the tag alone, with no value.
            default:
                break;
        }
    }

    public ExtensionMessageLite() {
    }

    /**
     * Nested message values are frozen first, through both their schema and their own
     * makeImmutable, before the map is sealed.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int size = fieldMap.entryList.size();
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fieldMap.getEntryAt(i);
            if (entry.getValue() instanceof GeneratedMessage) {
                GeneratedMessage generatedMessage = (GeneratedMessage) entry.getValue();
                SchemaRegistry.INSTANCE.schemaFor(generatedMessage.getClass()).makeImmutable(generatedMessage);
                generatedMessage.makeImmutable();
            }
        }
        if (!fieldMap.immutable) {
            if (fieldMap.entryList.size() > 0) {
                fieldMap.getEntryAt(0).getKey().getClass();
                ThrowHelpers.throwClassCast();
                return;
            }
            Iterator it = fieldMap.overflowEntrySet().iterator();
            if (it.hasNext()) {
                ((Map.Entry) it.next()).getKey().getClass();
                ThrowHelpers.throwClassCast();
                return;
            }
        }
        // Empty overflow maps are swapped for the shared empty map and the rest are wrapped as
        // unmodifiable views. The map is then flagged so this step runs only once.
        if (!fieldMap.immutable) {
            Map map = fieldMap.overflowMap;
            fieldMap.overflowMap = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
            Map map2 = fieldMap.descendingOverflowMap;
            fieldMap.descendingOverflowMap = map2.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map2);
            fieldMap.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        ExtensionMessageLite extensionMessageLite = new ExtensionMessageLite();
        FieldMap fieldMap = this.fields;
        if (fieldMap.entryList.size() > 0) {
            Map.Entry entry = fieldMap.getEntryAt(0);
            StringBuilders.requireKey(entry.getKey());
            entry.getValue();
            throw null;
        }
        Iterator it = fieldMap.overflowEntrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            StringBuilders.requireKey(entry.getKey());
            entry.getValue();
            throw null;
        }
        return extensionMessageLite;
    }

    /**
     * Only the field maps are compared, so two instances with the same fields are equal whether or
     * not either is immutable.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ExtensionMessageLite) {
            return this.fields.equals(((ExtensionMessageLite) obj).fields);
        }
        return false;
    }

    public final int hashCode() {
        return this.fields.hashCode();
    }
}
