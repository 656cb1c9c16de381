/*
 * Immutable record of one location fix tied to a history id. It holds position, altitude, bearing,
 * speed, two accuracy values, a timestamp and device state, with field-by-field equals, hashCode
 * and toString.
 */
package unnamed;

public final class GpsTable {
    public final long historyId;
    public final double lat;
    public final double lng;
    public final double altitude;
    public final float bearing;
    public final float speed;
    public final float accuracy;
    public final float horizontalAccuracy;
    public final long timestamp;
    public final DeviceInfo appState;

    public GpsTable(long historyId, double lat, double lng, double altitude, float bearing, float speed, float accuracy, float horizontalAccuracy, long timestamp, DeviceInfo appState) {
        this.historyId = historyId;
        this.lat = lat;
        this.lng = lng;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.accuracy = accuracy;
        this.horizontalAccuracy = horizontalAccuracy;
        this.timestamp = timestamp;
        this.appState = appState;
    }

    /**
     * Floating fields are compared with Double.compare and Float.compare, so NaN equals NaN while
     * 0.0 and -0.0 differ. appState is compared by reference rather than with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpsTable)) {
            return false;
        }

        GpsTable other = (GpsTable)obj;

        // Compare the data members and return accordingly
        return Long.compare(historyId, other.historyId) == 0  &&
               Double.compare(lat, other.lat) == 0  &&
               Double.compare(lng, other.lng) == 0 &&
               Double.compare(altitude, other.altitude) == 0 &&
               Float.compare(bearing, other.bearing) == 0 &&
               Float.compare(speed, other.speed) == 0 &&
               Float.compare(accuracy, other.accuracy) == 0 &&
               Float.compare(horizontalAccuracy, other.horizontalAccuracy) == 0 &&
               Long.compare(timestamp, other.timestamp) == 0 &&
               this.appState == other.appState;
    }
    
    @Override
    public final int hashCode() {
        // Seeded with the history id's hash times 31. Each later field is folded in, in
        // declaration order, through the mix helpers with multiplier 31.
        int result = Long.hashCode(historyId) * 31;
        result = DoubleHash.mix(lat, result, 31);
        result = DoubleHash.mix(lng, result, 31);
        result = DoubleHash.mix(altitude, result, 31);
        result = FloatHash.mix(bearing, result, 31);
        result = FloatHash.mix(speed, result, 31);
        result = FloatHash.mix(accuracy, result, 31);
        result = FloatHash.mix(horizontalAccuracy, result, 31);
        result = LongHash.mix(result, 31, timestamp);

        // appState's hash is added last, so a null appState makes hashCode throw
        // NullPointerException even though equals accepts it.
        return appState.hashCode() + result;
    }

    /**
     * Lists every field in declaration order, for example GpsTable(historyId=1, lat=...,
     * appState=...).
     */
    @Override
    public final String toString() {
        return (("GpsTable(historyId=" + historyId) + ", lat=" + lat) + ", lng=" + lng + ", altitude=" + altitude + ", bearing=" + bearing + ", speed=" + speed + ", accuracy=" + accuracy + ", horizontalAccuracy=" + horizontalAccuracy + ", timestamp=" + timestamp + ", appState=" + appState + ")";
    }
}
