/*
 * Immutable pair of an offset and a diff with value equality: two instances are equal when both
 * ints match.
 */
package unnamed;

public final class ScrollOffset {

    public final int offset;

    public final int diff;

    public ScrollOffset(int offset, int diff) {
        this.offset = offset;
        this.diff = diff;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollOffset)) return false;
        ScrollOffset that = (ScrollOffset) other;
        if (this.offset != that.offset) return false;
        if (this.diff != that.diff) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as offset * 31 + diff, so offset 2 and diff 3 hash to 65.
        int result = Integer.hashCode(this.offset);
        result = result * 31;
        result += Integer.hashCode(this.diff);
        return result;
    }

    @Override
    public String toString() {
        return "ScrollOffset(offset=" + this.offset + ", diff=" + this.diff + ")";
    }
}
