/*
 * Value pair of latitude and longitude kept as strings, equal only when both strings match
 * exactly.
 */
package unnamed;

public final class MeshCoordinate {

    public final String lat;

    public final String lng;

    public MeshCoordinate(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshCoordinate)) {
            return false;
        }
        MeshCoordinate meshCoordinate = (MeshCoordinate) obj;
        return this.lat.equals(meshCoordinate.lat) && this.lng.equals(meshCoordinate.lng);
    }

    @Override
    public final int hashCode() {
        // Multiplies lat's hash by 31 before adding lng's hash.
        return this.lng.hashCode() + (this.lat.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints with the label MeshCoord, for example MeshCoord(lat=35.6, lng=139.7).
        return new StringBuilder("MeshCoord(lat=").append(this.lat).append(", lng=").append(this.lng).append(')').toString();
    }
}
