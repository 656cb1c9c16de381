/*
 * An immutable value of four int edge offsets. Equality compares all four fields, and the hash
 * combines them in the same top, right, bottom, left order.
 */
package unnamed;

public final class ViewabilityOffset {

    public final int top;

    public final int right;

    public final int bottom;

    public final int left;

    /**
     * The arguments run top, right, bottom, left, which is not the order of the usual left, top,
     * right, bottom constructors.
     */
    public ViewabilityOffset(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    /**
     * Only top and bottom have getters; right and left are read through the public fields.
     */
    public final int getTop() {
        return top;
    }

    public final int getBottom() {
        return bottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also makes null compare unequal.
        if (!(o instanceof ViewabilityOffset)) return false;
        ViewabilityOffset that = (ViewabilityOffset) o;
        if (top != that.top) return false;
        if (right != that.right) return false;
        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combined with factor 31; for (1, 2, 3, 4) the hash is ((1 × 31 + 2) × 31 + 3) × 31 + 4 =
        // 31810.
        int result = Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.right);
        result = result * 31 + Integer.hashCode(this.bottom);
        result = result * 31 + Integer.hashCode(this.left);
        return result;
    }

    @Override
    public final String toString() {
        return "ViewabilityOffset(top=" + top + ", right=" + right + ", bottom=" + bottom + ", left=" + left + ")";
    }
}
