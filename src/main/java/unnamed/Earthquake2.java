/*
 * Immutable value type for one earthquake: an id, an optional epicenter Point, an epicenter name,
 * an optional magnitude and depth, and an event time stored as a long. equals and hashCode cover
 * all six fields, so two instances built from the same data behave as the same map key. toString
 * prints the fields under the label Earthquake.
 */
package unnamed;

import com.mapbox.geojson.Point;
import java.util.Objects;

public final class Earthquake2 {
    public final String id;

    public final Point epicenterPoint;

    public final String epicenterName;

    /**
     * Magnitude and depth are boxed and may be null; equals treats two nulls as equal, and
     * hashCode counts a null as 0.
     */
    public final Float magnitude;

    public final Integer depth;

    public final long eventTime;

    public Earthquake2(String id, Point epicenterPoint, String epicenterName, Float magnitude, Integer depth, long eventTime) {
        // Dereferencing id throws NullPointerException for a null id; the other object fields are
        // not checked here.
        id.getClass();
        this.id = id;
        this.epicenterPoint = epicenterPoint;
        this.epicenterName = epicenterName;
        this.magnitude = magnitude;
        this.depth = depth;
        this.eventTime = eventTime;
    }

    public final Point getEpicenterPoint() {
        return this.epicenterPoint;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Earthquake2) {
                Earthquake2 earthquake2 = (Earthquake2) obj;
                // epicenterName is compared by calling equals on it directly, so it must be
                // non-null.
                if (Objects.equals(this.id, earthquake2.id) && Objects.equals(this.epicenterPoint, earthquake2.epicenterPoint) && this.epicenterName.equals(earthquake2.epicenterName) && Objects.equals(this.magnitude, earthquake2.magnitude) && Objects.equals(this.depth, earthquake2.depth) && this.eventTime == earthquake2.eventTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        Point epicenterPoint = this.epicenterPoint;
        // The hash follows a 31-multiplier chain in field order: id, point, name, magnitude,
        // depth, then eventTime, and a null point contributes 0.
        int a = ((hashCode + (epicenterPoint == null ? 0 : epicenterPoint.hashCode())) * 31 + this.epicenterName.hashCode()) * 31;
        Float magnitude = this.magnitude;
        int hashCode2 = magnitude == null ? 0 : magnitude.hashCode();
        Integer depth = this.depth;
        // eventTime contributes the hash of its value.
        return Long.hashCode(this.eventTime) + ((((a + hashCode2) * 31) + (depth != null ? depth.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "Earthquake(id=" + this.id + ", epicenterPoint=" + this.epicenterPoint + ", epicenterName=" + this.epicenterName + ", magnitude=" + this.magnitude + ", depth=" + this.depth + ", eventTime=" + this.eventTime + ')';
    }
}
