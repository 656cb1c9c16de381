/*
 * Parses a run of digits into a full number within a window anchored at 1970 and stores the result
 * through a FieldValueSetter. The window is the modulus-wide span that starts at 1970.
 */
package unnamed;

public final class ListIndexSegment extends PathSegment2 {

    public final FieldValueSetter accessor;

    public final int modulus;
    public final int pivot;
    public final int base;

    public ListIndexSegment(FieldValueSetter fieldValueSetter, String str) {
        super(str, 2);
        this.accessor = fieldValueSetter;
        // pivot is 1970 mod modulus and base is 1970 minus pivot. If the modulus is 100, pivot is
        // 70 and base is 1900.
        int modulus = MiscHelpers.POWERS_OF_TEN[2];
        this.modulus = modulus;
        int pivot = 1970 % modulus;
        this.pivot = pivot;
        this.base = 1970 - pivot;
    }

    @Override
    public final PathMatchResult parse(Object obj, CharSequence charSequence, int start, int end) {
        int resolved;
        charSequence.getClass();
        int value = 0;
        while (true) {
            if (start >= end) {
                // Values below the pivot belong to the following period.
                if (value < this.pivot) {
                    // With modulus 100, the input "05" gives 5, which is below 70, so the result
                    // is 1900 + 100 + 5 = 2005. The input "85" gives 1985.
                    resolved = this.base + this.modulus + value;
                } else {
                    resolved = this.base + value;
                }
                Object result = this.accessor.trySet(obj, Integer.valueOf(resolved));
                // A null from trySet means the value was not accepted, so the segment reports no
                // match.
                if (result == null) {
                    return null;
                }
                return new ValueMatchResult(result);
            }
            // Every character from start to end is assumed to be a digit. No character is checked,
            // so a non-digit adds its offset from '0' as if it were a digit value.
            value = (value * 10) + (charSequence.charAt(start) - '0');
            start++;
        }
    }

    @Override
    public final Integer getKind() {
        return 2;
    }
}
