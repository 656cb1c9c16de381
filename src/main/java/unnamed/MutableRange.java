/*
 * Range that holds an item and a tag, and whose end may be left open with Integer.MIN_VALUE and
 * supplied later. toRange freezes it into a RangeSnapshot.
 */
package unnamed;

public final class MutableRange {

    public final int start;
    /**
     * This is the only mutable field; Integer.MIN_VALUE marks it as unset.
     */
    public int end;
    public final Object item;
    public final String tag;

    public MutableRange(int start, int end, Object item, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    /**
     * A stored end always wins; the argument is used only while the field is unset. For example, a
     * stored 7 with toRange(12) gives end 7, and an unset end with toRange(12) gives 12.
     */
    public final RangeSnapshot toRange(int end) {
        if (this.end != Integer.MIN_VALUE) {
            end = this.end;
        }

        boolean checkVal = end != Integer.MIN_VALUE;
        // With both the stored end and the argument unset, the failure goes to
        // Preconditions2.checkState with this message.
        if (!checkVal) {
            String str = "Item.end should be set first";
            Preconditions2.checkState(str);
        }
        int start = this.start;

        String tag = this.tag;
        Object item = this.item;
        return new RangeSnapshot(start, end, item, tag);
    }

    public MutableRange(RangeItem item, int start, int end, int defaultTag) {
        // Bit 4 of defaultTag leaves end open whatever end is passed: defaultTag 4 stores
        // Integer.MIN_VALUE, while 0 keeps end. The tag is always the empty string.
        this(start, (4 & defaultTag) != 0 ? Integer.MIN_VALUE : end, item, "");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof MutableRange)) {
                result = false;
                return result;
            }
            MutableRange other = (MutableRange) obj;
            if (!Checks.areEqual(item, other.item)) {
                result = false;
                return result;
            }
            if (start != other.start) {
                result = false;
                return result;
            }
            if (end != other.end) {
                result = false;
                return result;
            }
            if (!Checks.areEqual(tag, other.tag)) {
                result = false;
                return result;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        Object tmp = item;
        // A null item contributes 0. tag must be non-null, because its hashCode is always taken.
        int hash = tmp == null ? 0 : (tmp.hashCode() * 31);
        return StringFormat.combine(end, StringFormat.combine(start, hash, 31), 31) + tag.hashCode();
    }

    @Override
    public final String toString() {
        int tmp = end;
        return "MutableRange(item=" + item + ", start=" + start + ", end=" + tmp + ", tag=" + tag + ")";
    }
}
