/*
 * Builds a 128-entry lookup table once, when the class loads. Indexes 48–57 map to 0–9. Indexes
 * 65–90 and 97–122 both map to 10–35. Every other index holds -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexDecodeTable {
    public static final byte[] decodeTable;

    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < 10; i++) {
            // Example: index 50 stores 2.
            table[i + 48] = (byte) i;
        }
        for (int j = 0; j < 26; j++) {
            // Example: j = 5 writes 15 at both index 70 and index 102.
            table[j + 65] = (byte) (j + 10);
            table[j + 97] = (byte) (j + 10);
        }
        decodeTable = table;
    }
}
