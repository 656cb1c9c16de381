/*
 * Computes the day's sunrise and sunset at the civil twilight altitude for a position and time,
 * and stores them with a night flag in mutable fields instead of returning them.
 */
package unnamed;

public final class SunTimes {
    public static SunTimes instance;
    public long sunset;
    public long sunrise;
    public boolean isNight;

    // Times are epoch milliseconds; 946728000000 is 2000-01-01 12:00 UTC.
    public final void compute(double latitude, double longitude, long time) {
        // Days since the epoch mark, using 8.64E07 milliseconds per day; this value and the mean
        // anomaly are kept at float precision.
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lonFraction = -longitude / 360.0;
        // Nearest solar transit day for this longitude, corrected by the anomaly and ecliptic
        // longitude terms below.
        double approxTransit = Math.round(daysSince2000 - 0.0009F - lonFraction) + 0.0009F + lonFraction;
        double transitWithAnomaly = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitWithAnomaly;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latRad = 0.01745329238474369 * latitude;
        // -6 degrees: civil twilight
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // A cosine at or above 1 means the sun never rises to the twilight altitude, so it is
        // night all day and both times are -1; at or below -1 it never sinks below it, so it is
        // day all day.
        if (cosHourAngle >= 1.0) {
            isNight = true;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            isNight = false;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        // Hour angle as a fraction of a day: a cosine of 0 gives acos = π/2, which is 0.25 day,
        // placing sunrise and sunset six hours either side of transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // Day only when time falls strictly between sunrise and sunset; a time equal to either one
        // counts as night.
        if ((sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && sunset > time) {
            isNight = false;
            return;
        }
        isNight = true;
    }
}
