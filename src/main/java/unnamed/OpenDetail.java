/*
 * Detail action for a non-null Area; equality, hash and string form all depend on that area alone.
 */
package unnamed;

public final class OpenDetail implements DetailAction {
    public final Area area;

    public OpenDetail(Area area) {
        // Rejects a null area with NullPointerException, so hashCode and toString never meet a
        // null area.
        area.getClass();
        this.area = area;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenDetail)) {
            return false;
        } else {
            OpenDetail that = (OpenDetail)other;
            if (!Intrinsics.areEqual(this.area, that.area)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.area.hashCode();
    }

    @Override
    public String toString() {
        return "OpenDetail(area=" + this.area + ")";
    }
}
