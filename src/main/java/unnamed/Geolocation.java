/*
 * Value pair of a coordinate and a mock flag, equal only when both match.
 */
package unnamed;

public final class Geolocation {
    public final DataKey coordinate;
    public final boolean isMock;

    public Geolocation(DataKey coordinate, boolean isMock) {
        this.coordinate = coordinate;
        this.isMock = isMock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Geolocation)) {
            Geolocation data = (Geolocation) obj;
            if (this.coordinate.equals(data.coordinate) && this.isMock == data.isMock) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a coordinate hashing to 10
        // with isMock true yields 310 + 1231 = 1541.
        return Boolean.hashCode(this.isMock) + (this.coordinate.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Geolocation(coordinate=" + this.coordinate + ", isMock=" + this.isMock + ")";
    }
}
