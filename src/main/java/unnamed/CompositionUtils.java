/*
 * Static helpers for composition data. They cover a null check that reports before throwing, a
 * binary search over Anchor lists, and readers and writers for five-int records stored in one flat
 * int array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class CompositionUtils {
    /**
     * The instanceof test can only fail for null, because the parameter type already fixes the
     * class. A null composition is reported before the throw helper runs.
     */
    public static final CompositionImpl checkComposition(CompositionImpl composition) {
        if (!(composition instanceof CompositionImpl)) {
            composition = null;
        }
        if (composition != null) {
            return composition;
        }
        ComposeErrors.report("Inconsistent composition");
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    public static final int insertionPoint(ArrayList arrayList, int i, int i2) {
        int binarySearch = binarySearch(arrayList, i, i2);
        return binarySearch >= 0 ? binarySearch : -(binarySearch + 1);
    }

    public static final int binarySearch(ArrayList arrayList, int i, int i2) {
        int size = arrayList.size() - 1;
        int i3 = 0;
        while (i3 <= size) {
            // A negative location has i2 added before comparing, so the list must be sorted by
            // that adjusted value. Example: locations [2,5,9] and i=6 end the loop with i3=2 and
            // return -3, which insertionPoint turns back into 2.
            int i4 = (i3 + size) >>> 1;
            int i5 = ((Anchor) arrayList.get(i4)).location;
            if (i5 < 0) {
                i5 += i2;
            }
            int m = Intrinsics.compare(i5, i);
            if (m < 0) {
                i3 = i4 + 1;
            } else {
                if (m <= 0) {
                    return i4;
                }
                size = i4 - 1;
            }
        }
        return -(i3 + 1);
    }

    public static final int countChildren(int[] iArr, int i) {
        // Record i fills slots i*5 to i*5+4. Example: slot +4 holding 2 and slot +1 holding
        // 0x30000000 give 2 + bitCount(3) = 4.
        int base = i * 5;
        return iArr[base + 4] + Integer.bitCount(iArr[base + 1] >> 28);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static final void setSlotIndex(int i, int i2, int[] iArr) {
        int i3 = (i * 5) + 1;
        // The mask keeps only the top six bits of slot +1, so the high bits that countChildren
        // reads survive. i2 is OR-ed in without masking.
        iArr[i3] = i2 | (iArr[i3] & (-67108864));
    }
}
