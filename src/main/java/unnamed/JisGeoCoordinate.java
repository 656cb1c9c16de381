/*
 * A value type that pairs a non-null code string with a LatLng; equality and hashing cover both
 * fields.
 */
package unnamed;

public final class JisGeoCoordinate {
    public static final JisGeoCoordinate EMPTY = new JisGeoCoordinate("", new LatLng(0.0d, 0.0d));
    public final String jisCode;
    public final LatLng coordinate;

    public JisGeoCoordinate(String jisCode, LatLng c) {
        // A null code throws here. The coordinate is not checked, but equals and hashCode
        // dereference it.
        jisCode.getClass();
        this.jisCode = jisCode;
        this.coordinate = c;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JisGeoCoordinate)) {
            return false;
        }
        JisGeoCoordinate jisGeoCoordinate = (JisGeoCoordinate) other;
        return Intrinsics.areEqual(this.jisCode, jisGeoCoordinate.jisCode) && this.coordinate.equals(jisGeoCoordinate.coordinate);
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination: 31 * code hash + coordinate hash.
        return (this.jisCode.hashCode() * 31) + this.coordinate.hashCode();
    }

    @Override
    public final String toString() {
        return "JisGeoCoordinate(jisCode=" + this.jisCode + ", coordinate=" + this.coordinate + ")";
    }
}
