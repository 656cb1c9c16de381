/*
 * Value that pairs an integer offset with a double; the offset is also passed to OffsetBase.
 */
package unnamed;

public final class OffsetValue extends OffsetBase {
    public final int offset;
    public final double value;

    public OffsetValue(int offset, double value) {
        super(offset);
        this.offset = offset;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OffsetValue)) return false;
        OffsetValue that = (OffsetValue) o;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, which matches
        // Double.hashCode.
        return this.offset == that.offset && Double.compare(this.value, that.value) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value) + (Integer.hashCode(this.offset) * 31);
    }

    @Override
    public final String toString() {
        // The text label reads "Number", not the class name.
        return "Number(offset=" + this.offset + ", value=" + this.value + ")";
    }
}
