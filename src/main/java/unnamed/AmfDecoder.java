/*
 * Decodes a tree of tagged binary values from a ByteReader into Java objects (doubles, booleans,
 * strings, string-keyed maps, lists and dates), following the AMF0 type markers. readValue
 * dispatches on a type byte that the caller has already read, and it recurses through readMap and
 * itself for nested containers. readString reads length-prefixed text. All three methods are
 * static and move the reader's position forward as they go, so calls must follow the exact byte
 * order of the stream. Values of unrecognised types come back as null and are left out of any
 * enclosing map or list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfDecoder extends AbstractDecoder {
    public long[] longTable;
    public long position;
    public long[] longValues;

    /**
     * Type 0 reads an 8-byte IEEE double, 1 reads a byte that is true only when it equals 1, 2 a
     * short string, 3 an open-ended key/value object, 8 a counted map, 10 a counted list and 11 a
     * date; any other type returns null without reading anything.
     */
    public static Serializable readValue(int type, ByteReader byteReader) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 8) {
                            if (type != 10) {
                                if (type != 11) {
                                    return null;
                                }
                                // The stored double is truncated to a long and used as
                                // milliseconds for Date; the 2 bytes that follow are skipped, so
                                // no time zone from the stream is applied.
                                Date date = new Date((long) Double.longBitsToDouble(byteReader.readLong()));
                                byteReader.skipBytes(2);
                                return date;
                            }
                            // The element count is a 4-byte int; null elements are not added, so
                            // the list can end up shorter than that count.
                            int size = byteReader.readInt();
                            ArrayList arrayList = new ArrayList();
                            for (int index = 0; index < size; index++) {
                                Serializable readValue = readValue(byteReader.readUnsignedByte(), byteReader);
                                if (readValue != null) {
                                    arrayList.add(readValue);
                                }
                            }
                            return arrayList;
                        }
                        return readMap(byteReader);
                    }
                    HashMap hashMap = new HashMap();
                    // Each key is read before its type byte, so the end marker 9 follows a key;
                    // the loop has no count and relies on that marker alone to stop.
                    while (true) {
                        String readString = readString(byteReader);
                        int valueType = byteReader.readUnsignedByte();
                        if (valueType == 9) {
                            break;
                        }
                        Serializable readValue2 = readValue(valueType, byteReader);
                        if (readValue2 != null) {
                            hashMap.put(readString, readValue2);
                        }
                    }
                    return hashMap;
                }
                return readString(byteReader);
            }
            return Boolean.valueOf(byteReader.readUnsignedByte() == 1);
        }
        return Double.valueOf(Double.longBitsToDouble(byteReader.readLong()));
    }

    public static HashMap readMap(ByteReader byteReader) {
        // Same layout as the object loop, but a 4-byte count fixes the number of pairs instead of
        // an end marker.
        int size = byteReader.readInt();
        HashMap hashMap = new HashMap();
        for (int index = 0; index < size; index++) {
            String readString = readString(byteReader);
            Serializable readValue = readValue(byteReader.readUnsignedByte(), byteReader);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    public static String readString(ByteReader byteReader) {
        // Reads an unsigned 16-bit length (0 to 65535), records the start offset, skips past those
        // bytes and then decodes them with the platform default charset.
        int read16Unsigned = byteReader.readUnsignedShort();
        int position = byteReader.position;
        byteReader.skipBytes(read16Unsigned);
        return new String(byteReader.data, position, read16Unsigned);
    }

    public AmfDecoder(Object obj) {
        super(obj);
    }
}
