/*
 * Immutable, serializable value holding one location reading: mesh and geohash codes, horizontal
 * accuracy, latitude and longitude, and optional speed, bearing, altitude and their accuracies.
 * The bitmask constructor fills absent fields with defaults. The seven-argument constructor leaves
 * the five trailing optional fields null. equals, hashCode and toString all walk the twelve fields
 * in the same declaration order.
 */
package unnamed;

@Serializable2
public final class AreaEntity {
   public static final AreaEntityCompanion Companion = new AreaEntityCompanion();
   /**
    * Nullable; the bitmask constructor sets it to null when bit 1 is clear.
    */
   public final String jpmesh;
   /**
    * The bitmask constructor sets this to an empty string, not null, when bit 2 is clear.
    */
   public final String geohash;
   public final float accuracy;
   /**
    * From here on, the boxed Float and Double fields use null for a missing value. accuracy, lat
    * and lon are primitives and default to zero instead.
    */
   public final Float speed;
   public final Float speedAccuracy;
   public final double lat;
   public final double lon;
   public final Float bearing;
   public final Float bearingAccuracy;
   public final Double altitude;
   public final Double mslAltitude;
   public final Float verticalAccuracy;

   // Each clear bit in present resets the matching argument to its default.
   public AreaEntity(
      int present,
      String jpmesh,
      String geohash,
      float accuracy,
      Float speed,
      Float speedAccuracy,
      double lat,
      double lon,
      Float bearing,
      Float bearingAccuracy,
      Double altitude,
      Double mslAltitude,
      Float verticalAccuracy
   ) {
      // Bits map to parameters in order, from 1 for jpmesh up to 2048 for verticalAccuracy. For
      // example, present = 103 (64+32+4+2+1) keeps jpmesh, geohash, accuracy, lat and lon and
      // resets the other seven to null.
      if ((present & 1) == 0) {
         jpmesh = null;
      }

      if ((present & 2) == 0) {
         geohash = "";
      }

      if ((present & 4) == 0) {
         accuracy = 0.0F;
      }

      if ((present & 8) == 0) {
         speed = null;
      }

      if ((present & 16) == 0) {
         speedAccuracy = null;
      }

      if ((present & 32) == 0) {
         lat = 0.0;
      }

      if ((present & 64) == 0) {
         lon = 0.0;
      }

      if ((present & 128) == 0) {
         bearing = null;
      }

      if ((present & 256) == 0) {
         bearingAccuracy = null;
      }

      if ((present & 512) == 0) {
         altitude = null;
      }

      if ((present & 1024) == 0) {
         mslAltitude = null;
      }

      if ((present & 2048) == 0) {
         verticalAccuracy = null;
      }

      // Fields are assigned only after every default is applied, so each final field is written
      // once with its resolved value.
      this.jpmesh = jpmesh;
      this.geohash = geohash;
      this.accuracy = accuracy;
      this.speed = speed;
      this.speedAccuracy = speedAccuracy;
      this.lat = lat;
      this.lon = lon;
      this.bearing = bearing;
      this.bearingAccuracy = bearingAccuracy;
      this.altitude = altitude;
      this.mslAltitude = mslAltitude;
      this.verticalAccuracy = verticalAccuracy;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AreaEntity)) {
         return false;
      } else {
         AreaEntity that = (AreaEntity)other;
         // Nullable fields go through fb5.d. The primitive fields use Float.compare and
         // Double.compare, which, unlike ==, treat NaN as equal to itself and 0.0 as different
         // from -0.0.
         if (!fb5.d(this.jpmesh, that.jpmesh)) {
            return false;
         } else if (!fb5.d(this.geohash, that.geohash)) {
            return false;
         } else if (Float.compare(this.accuracy, that.accuracy) != 0) {
            return false;
         } else if (!fb5.d(this.speed, that.speed)) {
            return false;
         } else if (!fb5.d(this.speedAccuracy, that.speedAccuracy)) {
            return false;
         } else if (Double.compare(this.lat, that.lat) != 0) {
            return false;
         } else if (Double.compare(this.lon, that.lon) != 0) {
            return false;
         } else if (!fb5.d(this.bearing, that.bearing)) {
            return false;
         } else if (!fb5.d(this.bearingAccuracy, that.bearingAccuracy)) {
            return false;
         } else if (!fb5.d(this.altitude, that.altitude)) {
            return false;
         } else if (!fb5.d(this.mslAltitude, that.mslAltitude)) {
            return false;
         } else {
            return fb5.d(this.verticalAccuracy, that.verticalAccuracy);
         }
      }
   }

   @Override
   public final int hashCode() {
      String jpmesh = this.jpmesh;
      // The hash starts from jpmesh (0 when null) and folds in geohash and accuracy through helper
      // calls with multiplier 31. Each later step adds one field's hash (0 for null) and
      // multiplies by 31 before the next.
      int hash = ColorMath.combineHashFloat(HashUtils.combineHash((jpmesh == null ? 0 : jpmesh.hashCode()) * 31, this.geohash, 31), this.accuracy, 31);
      Float speed = this.speed;
      hash = (hash + (speed == null ? 0 : speed.hashCode())) * 31;
      Float speedAccuracy = this.speedAccuracy;
      hash = (hash + (speedAccuracy == null ? 0 : speedAccuracy.hashCode())) * 31;
      hash = MessageFormatter.combineHashDouble(this.lat, hash, 31);
      hash = MessageFormatter.combineHashDouble(this.lon, hash, 31);
      Float bearing = this.bearing;
      hash = (hash + (bearing == null ? 0 : bearing.hashCode())) * 31;
      Float bearingAccuracy = this.bearingAccuracy;
      hash = (hash + (bearingAccuracy == null ? 0 : bearingAccuracy.hashCode())) * 31;
      Double altitude = this.altitude;
      hash = (hash + (altitude == null ? 0 : altitude.hashCode())) * 31;
      Double mslAltitude = this.mslAltitude;
      hash = (hash + (mslAltitude == null ? 0 : mslAltitude.hashCode())) * 31;
      Float verticalAccuracy = this.verticalAccuracy;
      // The last field is added without a trailing multiply, the usual shape of a 31-polynomial
      // hash.
      return hash + (verticalAccuracy != null ? verticalAccuracy.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "AreaEntity(jpmesh="
         + this.jpmesh
         + ", geohash="
         + this.geohash
         + ", accuracy="
         + this.accuracy
         + ", speed="
         + this.speed
         + ", speedAccuracy="
         + this.speedAccuracy
         + ", lat="
         + this.lat
         + ", lon="
         + this.lon
         + ", bearing="
         + this.bearing
         + ", bearingAccuracy="
         + this.bearingAccuracy
         + ", altitude="
         + this.altitude
         + ", mslAltitude="
         + this.mslAltitude
         + ", verticalAccuracy="
         + this.verticalAccuracy
         + ")";
   }

   /**
    * Gives the same result as the bitmask constructor with present = 127: the seven passed values
    * are kept as given, and bearing, bearingAccuracy, altitude, mslAltitude and verticalAccuracy
    * are null.
    */
   public AreaEntity(String jpmesh, String geohash, float accuracy, Float speed, Float speedAccuracy, double lat, double lon) {
      this.jpmesh = jpmesh;
      this.geohash = geohash;
      this.accuracy = accuracy;
      this.speed = speed;
      this.speedAccuracy = speedAccuracy;
      this.lat = lat;
      this.lon = lon;
      this.bearing = null;
      this.bearingAccuracy = null;
      this.altitude = null;
      this.mslAltitude = null;
      this.verticalAccuracy = null;
   }
}
