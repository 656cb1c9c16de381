/*
 * Immutable record of lat, lng, path, updateTime, lastModified and length; equality, hash and
 * printing use all six fields.
 */
package unnamed;

public final class PoiShapeInfoTable {
    public final String lat;
    public final String lng;
    public final String path;
    public final long updateTime;
    public final String lastModified;
    public final long length;

    public PoiShapeInfoTable(String lat, String lng, String path, long updateTime, String lastModified, long length) {
        this.lat = lat;
        this.lng = lng;
        this.path = path;
        this.updateTime = updateTime;
        this.lastModified = lastModified;
        this.length = length;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PoiShapeInfoTable) {
                PoiShapeInfoTable other = (PoiShapeInfoTable) o;
                // The strings are compared through this object's equals, so lat, lng, path and
                // lastModified must be non-null for any comparison that reaches them.
                if (lat.equals(other.lat) && lng.equals(other.lng) && path.equals(other.path) && updateTime == other.updateTime && lastModified.equals(other.lastModified) && length == other.length) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, starting from lat.hashCode() * 31 and adding
        // Long.hashCode(length) last; changing the order changes every hash.
        int result = HashUtils.hashString(GradientHelper.hashLong(HashUtils.hashString(HashUtils.hashString(lat.hashCode() * 31, lng, 31), this.path, 31), 31, updateTime), lastModified, 31);
        return Long.hashCode(length) + result;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order and closes with length and ')'.
        return EnumUtils.appendLongAndFinish(new StringBuilder("PoiShapeInfoTable(lat=").append(lat).append(", lng=").append(lng).append(", path=")
                .append(path).append(", updateTime=").append(updateTime).append(", lastModified=").append(lastModified).append(", length="), length,
                ')');
    }
}
