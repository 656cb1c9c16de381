package unnamed;

/**
 * Decodes string arrays that carry serialized bytes.
 */
public abstract class StringArrayDecoder {
    static {
        // The property is read, but its value is not used
        String use8to7 = null;
        // A SecurityException leaves the property as null.
        try {
            use8to7 = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException e) {
        }
        "true".equals(use8to7);
    }

    /**
     * Decodes the string array into bytes. A leading zero char marks strings that already hold one
     * byte per char; all other arrays use the 8 to 7 bit scheme, with an optional leading 0xFFFF char.
     *
     * @param allStrings the list of strings in this serialization string array.
     * @return the decoded byte array
     */
    public static byte[] decodeBytes(String[] allStrings) {
        // An empty array or an empty first string goes straight to the 8 to 7 decoding.
        if (allStrings.length > 0 && !allStrings[0].isEmpty()) {
            char theData = allStrings[0].charAt(0);
            if (theData == '\0') {
                // Strip the marker and copy the chars as they are
                String[] stringsNoPrefix = allStrings.clone();
                // The marker is stripped on a clone, so the caller's array is left untouched.
                stringsNoPrefix[0] = stringsNoPrefix[0].substring(1);
                int byteCount = 0;
                for (String s : stringsNoPrefix) {
                    byteCount += s.length();
                }
                byte[] bytes = new byte[byteCount];
                int offset = 0;
                for (String s : stringsNoPrefix) {
                    int l = s.length();
                    for (int i = 0; i < l; i++) {
                        // The cast keeps only the low 8 bits of each char.
                        bytes[offset++] = (byte) s.charAt(i);
                    }
                }
                return bytes;
            }
            // The 0xFFFF prefix is dropped on a clone, and the rest is then decoded as 8 to 7.
            if (theData == '\uffff') {
                allStrings = allStrings.clone();
                allStrings[0] = allStrings[0].substring(1);
            }
        }

        return decodeBytes8To7(allStrings);
    }


    /**
     * Decodes the string byte array using the extended 8 to 7 bit scheme.
     *
     * @param allStrings the list of strings in this serialization string array.
     * @return the decoded byte array.
     */
    private static byte[] decodeBytes8To7(String[] allStrings) {
        int sCnt = 0;
        int bCnt = 0;
        for (String s : allStrings) {
            bCnt += s.length();
        }
        byte[] bytes = new byte[bCnt];
        for (String s : allStrings) {
            int l = s.length();
            for (int i = 0; i < l; i++) {
                bytes[sCnt++] = (byte) s.charAt(i);
            }
        }


        for (int i = 0; i < bCnt; i++) {
            bytes[i] = (byte) ((bytes[i] + 127) & 127);  // shift each value down by one, modulo 128
        }

        // For example, 8 chars give 7 bytes and 10 chars give 8 bytes. Leftover bits are dropped.
        int end7 = bCnt * 7 / 8;  // byte[] array of correct end size
        byte[] bytes7 = new byte[end7];

        int offset0 = 0;
        int bitOffset = 0;

        // Each output byte takes 7 - bitOffset bits from the current input and bitOffset + 1 bits
        // from the next. At bitOffset 6 the next input is used up, so the offset jumps by two.
        for (int i = 0; i < end7; i++) {
            final int mask = (1 << (bitOffset + 1)) - 1;

            int next = bytes[offset0] & 0xff;
            int bcomp = (next >>> bitOffset)
                    + ((bytes[offset0 + 1] & mask) << (7 - bitOffset));
            bytes7[i] = (byte) bcomp;
            if (bitOffset == 6) {  // can process full byte, reset bitOffset and advance offset
                offset0 += 2;
                bitOffset = 0;
            } else {  // did the bit, advance to next
                offset0++;
                bitOffset++;
            }
        }
        return bytes7;
    }
}
