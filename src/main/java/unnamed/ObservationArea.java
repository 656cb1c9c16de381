/*
 * A ListItem built with the constant 3 that wraps one DetailData. Equality, hashing and the string
 * form all delegate to that point.
 */
package unnamed;

public final class ObservationArea extends ListItem {
    public final DetailData point;

    public ObservationArea(DetailData detailData) {
        super(3);
        this.point = detailData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObservationArea)) {
            return false;
        }
        ObservationArea observationArea = (ObservationArea) obj;
        return Intrinsics.areEqual(this.point, observationArea.point);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which tolerates null, this dereferences point, so point must be non-null.
        return this.point.hashCode();
    }

    @Override
    public final String toString() {
        return "ObservationArea(point=" + this.point + ")";
    }
}
