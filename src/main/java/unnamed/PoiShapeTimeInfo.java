/*
 * Immutable pair of a numeric update time and a lastModified string, compared, hashed and printed
 * on both fields.
 */
package unnamed;

public final class PoiShapeTimeInfo {
    public final long updateTime;
    public final String lastModified;

    /**
     * The constructor takes the string first, though the fields and toString put updateTime first.
     */
    public PoiShapeTimeInfo(String lastModified, long updateTime) {
        this.updateTime = updateTime;
        this.lastModified = lastModified;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PoiShapeTimeInfo)) {
            return false;
        }
        PoiShapeTimeInfo poiShapeTimeInfo = (PoiShapeTimeInfo) object;
        return this.updateTime == poiShapeTimeInfo.updateTime && this.lastModified.equals(
                poiShapeTimeInfo.lastModified);
    }

    @Override
    public final int hashCode() {
        // The string's hash plus 31 times Long.hashCode of the time, which XORs its high and low
        // 32 bits. With updateTime 1 the time adds 31. lastModified must be non-null here and in
        // equals.
        return this.lastModified.hashCode() + Long.hashCode(this.updateTime) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PoiShapeTimeInfo(updateTime=");
        sb.append(this.updateTime);
        sb.append(", lastModified=");
        return sb.append(this.lastModified).append(')').toString();
    }
}
