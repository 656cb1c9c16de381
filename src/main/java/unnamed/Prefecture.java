/*
 * List item of kind 4 for one prefecture: a severity level, name, areas text and an isBottom flag,
 * with value equality and hashing over all four fields.
 */
package unnamed;

public final class Prefecture extends ListItem {
    public final boolean isBottom;
    public final SeverityLevel intensity;
    public final String name;
    public final String areas;

    public Prefecture(SeverityLevel intensity, String name, String areas, boolean isBottom) {
        super(4);
        // getClass() makes a null name throw NullPointerException here; intensity and areas are
        // dereferenced later in equals and hashCode, so they must not be null either.
        name.getClass();
        this.intensity = intensity;
        this.name = name;
        this.areas = areas;
        this.isBottom = isBottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Prefecture) {
            Prefecture prefecture = (Prefecture) obj;
            // intensity is compared by reference, while name and areas are compared by value.
            if (this.intensity == prefecture.intensity && Intrinsics.areEqual(this.name, prefecture.name)
                    && this.areas.equals(prefecture.areas) && this.isBottom == prefecture.isBottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int c = HashUtils.combine(HashUtils.combine(this.intensity.hashCode() * 31, this.name, 31), this.areas, 31);
        // isBottom adds 1231 when true and 1237 when false to the combined field hash.
        return Boolean.hashCode(this.isBottom) + c;
    }

    @Override
    public final String toString() {
        return "Prefecture(intensity=" + this.intensity + ", name=" + this.name + ", areas=" + this.areas
                + ", isBottom=" + this.isBottom + ")";
    }
}
