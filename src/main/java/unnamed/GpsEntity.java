/*
 * Serializable location fix with four required fields (lat, lon, accuracy, altitude) and six
 * optional motion and altitude readings, all held as nullable boxed values. The bitmask
 * constructor serves deserialization. The four-argument constructor builds a fix with every
 * optional field null. equals, hashCode and toString cover all ten fields in declaration order.
 */
package unnamed;

@Serializable2
public final class GpsEntity {
    public static final GpsEntityCompanion Companion = new GpsEntityCompanion();
    public final Double lat;
    public final Double lon;
    public final Double accuracy;
    public final Double altitude;
    public final Float speed;
    public final Float speedAccuracy;
    public final Float bearing;
    public final Float bearingAccuracy;
    public final Double mslAltitude;
    public final Float verticalAccuracy;

    // seen is a bitmask of the fields present; the lowest four are required
    public GpsEntity(int seen, Double lat, Double lon, Double accuracy, Double altitude, Float speed, Float speedAccuracy, Float bearing, Float bearingAccuracy, Double mslAltitude, Float verticalAccuracy) {
        // For example, seen 7 gives 7 & 15 = 7, which is not 15, so throwMissingFields reports the
        // absent altitude. Seen 31 passes, keeps speed, and nulls the other optionals.
        if(15 != (seen & 15)) {
            Boxing.throwMissingFields(seen, 15, GpsEntitySerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.altitude = altitude;
        // Each optional field takes its argument only when its bit is set, and is otherwise null
        // even if the argument is non-null. The bits run 16 speed, 0x20 speedAccuracy, 0x40
        // bearing, 0x80 bearingAccuracy, 0x100 mslAltitude, 0x200 verticalAccuracy.
        if((seen & 16) == 0) {
            this.speed = null;
        }
        else {
            this.speed = speed;
        }

        if((seen & 0x20) == 0) {
            this.speedAccuracy = null;
        }
        else {
            this.speedAccuracy = speedAccuracy;
        }

        if((seen & 0x40) == 0) {
            this.bearing = null;
        }
        else {
            this.bearing = bearing;
        }

        if((seen & 0x80) == 0) {
            this.bearingAccuracy = null;
        }
        else {
            this.bearingAccuracy = bearingAccuracy;
        }

        if((seen & 0x100) == 0) {
            this.mslAltitude = null;
        }
        else {
            this.mslAltitude = mslAltitude;
        }

        if((seen & 0x200) == 0) {
            this.verticalAccuracy = null;
            return;
        }

        this.verticalAccuracy = verticalAccuracy;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof GpsEntity)) {
            return false;
        }

        // Compares fields in declaration order and returns false at the first one
        // Intrinsics2.areEqual rejects.
        if(!Intrinsics2.areEqual(this.lat, ((GpsEntity)o).lat)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.lon, ((GpsEntity)o).lon)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.accuracy, ((GpsEntity)o).accuracy)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.altitude, ((GpsEntity)o).altitude)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.speed, ((GpsEntity)o).speed)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.speedAccuracy, ((GpsEntity)o).speedAccuracy)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.bearing, ((GpsEntity)o).bearing)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.bearingAccuracy, ((GpsEntity)o).bearingAccuracy)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.mslAltitude, ((GpsEntity)o).mslAltitude)) {
            return false;
        }
        if(!Intrinsics2.areEqual(this.verticalAccuracy, ((GpsEntity)o).verticalAccuracy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields in order; a null field adds 0, and
        // the last field is added without a final multiply. For example, all fields null gives 0.
        int hashCode = 0;
        Double lat = this.lat;
        int h = (lat == null ? 0 : lat.hashCode()) * 0x1F;
        Double lon = this.lon;
        int h1 = (h + (lon == null ? 0 : lon.hashCode())) * 0x1F;
        Double accuracy = this.accuracy;
        int h2 = (h1 + (accuracy == null ? 0 : accuracy.hashCode())) * 0x1F;
        Double altitude = this.altitude;
        int h3 = (h2 + (altitude == null ? 0 : altitude.hashCode())) * 0x1F;
        Float speed = this.speed;
        int h4 = (h3 + (speed == null ? 0 : speed.hashCode())) * 0x1F;
        Float speedAccuracy = this.speedAccuracy;
        int h5 = (h4 + (speedAccuracy == null ? 0 : speedAccuracy.hashCode())) * 0x1F;
        Float bearing = this.bearing;
        int h6 = (h5 + (bearing == null ? 0 : bearing.hashCode())) * 0x1F;
        Float bearingAccuracy = this.bearingAccuracy;
        int h7 = (h6 + (bearingAccuracy == null ? 0 : bearingAccuracy.hashCode())) * 0x1F;
        Double mslAltitude = this.mslAltitude;
        int h8 = (h7 + (mslAltitude == null ? 0 : mslAltitude.hashCode())) * 0x1F;
        Float verticalAccuracy = this.verticalAccuracy;
        if(verticalAccuracy != null) {
            hashCode = verticalAccuracy.hashCode();
        }

        return h8 + hashCode;
    }

    @Override
    public final String toString() {
        return "GpsEntity(lat=" + this.lat + ", lon=" + this.lon + ", accuracy=" + this.accuracy + ", altitude=" + this.altitude + ", speed=" + this.speed + ", speedAccuracy=" + this.speedAccuracy + ", bearing=" + this.bearing + ", bearingAccuracy=" + this.bearingAccuracy + ", mslAltitude=" + this.mslAltitude + ", verticalAccuracy=" + this.verticalAccuracy + ")";
    }

    /**
     * Builds a fix from the required fields only. It equals an instance deserialized with seen 15
     * and the same four values.
     */
    public GpsEntity(Double lat, Double lon, Double accuracy, Double altitude) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.speed = null;
        this.speedAccuracy = null;
        this.bearing = null;
        this.bearingAccuracy = null;
        this.mslAltitude = null;
        this.verticalAccuracy = null;
    }
}
