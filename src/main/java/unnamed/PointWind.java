/*
 * Immutable pair of an origin index and a status list, compared and hashed by both values.
 */
package unnamed;

import java.util.List;

public final class PointWind {
    /**
     * Shared instance with an empty list and origin 0; any PointWind with an equal empty list and
     * index 0 equals it.
     */
    public static final PointWind EMPTY = new PointWind(EmptyList.INSTANCE, 0);
    public final int originIndex;
    public final List statusList;

    public PointWind(List statusList, int originIndex) {
        this.originIndex = originIndex;
        this.statusList = statusList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointWind)) {
            return false;
        }
        PointWind pointWind = (PointWind) obj;
        return this.originIndex == pointWind.originIndex && this.statusList.equals(pointWind.statusList);
    }

    public final int hashCode() {
        // The hash is the list hash plus 31 times the index, so index 2 adds 62.
        return this.statusList.hashCode() + (Integer.hashCode(this.originIndex) * 31);
    }

    public final String toString() {
        return "PointWind(originIndex=" + this.originIndex + ", statusList=" + this.statusList + ")";
    }
}
