/*
 * Comparator whose ordering depends on the type byte. Type 0 orders Files newest first by
 * lastModified, type 1 orders Files by name in descending order, and any other value orders byte
 * arrays.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
    public final byte type;

    public SortOrderComparator(byte type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                return Long.compare(file2.lastModified(), file.lastModified());
            case 1:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                return file4.getName().compareTo(file3.getName());
            default:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Byte arrays are ordered by length first, shorter first, and then by the first
                // differing byte as a signed value, so (byte)0x80 sorts before 0x01.
                if (bArr.length == bArr2.length) {
                    for (int i = 0; i < bArr.length; i++) {
                        if (bArr[i] != bArr2[i]) {
                            // The difference of two bytes always fits in an int, so this
                            // subtraction cannot overflow.
                            return bArr[i] - bArr2[i];
                        }
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
        }
    }
}
