/*
 * Models a latitude/longitude rectangle given by its northwest and southeast corners, answers
 * whether a point lies inside it, and carries it across Android parcels. Equality and hashing
 * compare both corners by value, and the all-zero ZERO instance acts as an empty area that
 * contains no point. Parcelling writes northwest before southeast, so the reading side has to take
 * them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AreaCoordinate
implements Parcelable {
    /**
     * Reading goes through the shared ParcelFactory with kind 4.
     */
    public static final Parcelable.Creator<AreaCoordinate> CREATOR = new ParcelFactory((byte)4);
    public static final AreaCoordinate ZERO = new AreaCoordinate(new LatLngPoint(0.0, 0.0), new LatLngPoint(0.0, 0.0));
    public final LatLngPoint northwest;
    public final LatLngPoint southeast;

    public AreaCoordinate(LatLngPoint northwest, LatLngPoint southeast) {
        // getClass() serves only as a null check here: a null corner throws NullPointerException
        // before any field is set.
        northwest.getClass();
        southeast.getClass();
        this.northwest = northwest;
        this.southeast = southeast;
    }

    public final boolean contains(LatLngPoint point) {
        // ZERO is compared by value, so any area whose corners are both (0,0) returns false for
        // every point, even (0,0) itself.
        if (!this.equals(ZERO)) {
            double southLatitude = this.southeast.latitude;
            double northLatitude = this.northwest.latitude;
            double latitude = point.latitude;
            // Both latitude ends are inclusive, so a point on the south or north edge counts as
            // inside.
            boolean inLatitude = southLatitude <= latitude && latitude <= northLatitude;
            double westLongitude = this.northwest.longitude;
            double eastLongitude = this.southeast.longitude;
            // Example with west 170 and east -170: longitude 175 is not within -170..170, so the
            // negated test puts it inside, while longitude 0 is within -170..170 and is outside.
            double longitude = point.longitude;
            // When west is greater than east the area crosses the antimeridian.
            boolean inLongitude = westLongitude <= eastLongitude
                    ? westLongitude <= longitude && longitude <= eastLongitude
                    : !(eastLongitude <= longitude && longitude <= westLongitude);
            if (inLatitude && inLongitude) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AreaCoordinate)) return false;
        AreaCoordinate areaCoordinate = (AreaCoordinate)object;
        LatLngPoint ownPoint = this.northwest;
        LatLngPoint otherPoint = areaCoordinate.northwest;
        if (!EqualityChecks.areEqual(ownPoint, otherPoint)) return false;
        ownPoint = this.southeast;
        otherPoint = areaCoordinate.southeast;
        if (EqualityChecks.areEqual(ownPoint, otherPoint)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the corners as 31 * northwest + southeast, which fits the corner-by-corner
        // equals.
        int result = this.northwest.hashCode() * 31;
        return this.southeast.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AreaCoordinate(northwest=" + this.northwest + ", southeast=" + this.southeast + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Null check on the parcel, as in the constructor.
        parcel.getClass();
        LatLngPoint point = this.northwest;
        WeatherUiUtilKt.writeToParcel(point, parcel);
        point = this.southeast;
        WeatherUiUtilKt.writeToParcel(point, parcel);
    }
}
