/*
 * Immutable record of one weather observation: a long time plus nullable pressure, temperature,
 * humidity, precipitation, wind speed, wind direction and sunshine readings. The second
 * constructor serves deserialization and falls back to 0L or null for every property whose seen
 * bit is clear, so a fully absent payload equals EMPTY. equals, hashCode and toString each cover
 * all eight fields in declaration order.
 */
package unnamed;

@Serializable2
public final class AmedasEntity {
   public static final AmedasEntityCompanion Companion = new AmedasEntityCompanion();
   /**
    * Time 0 and every reading null; since equals compares fields, any instance built the same way
    * is equal to this one.
    */
   public static final AmedasEntity EMPTY = new AmedasEntity(0L, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null);
   public final long time;
   /**
    * Null marks a missing reading here and in the six fields below.
    */
   public final Float pressure;
   public final Float temperature;
   public final Float humidity;
   public final Float precipitation;
   public final Float windSpeed;
   public final Integer windDirection;
   public final Integer sunshine;

   public AmedasEntity(long time, Float pressure, Float temperature, Float humidity, Float precipitation, Float windSpeed, Integer windDirection, Integer sunshine) {
      super();
      this.time = time;
      this.pressure = pressure;
      this.temperature = temperature;
      this.humidity = humidity;
      this.precipitation = precipitation;
      this.windSpeed = windSpeed;
      this.windDirection = windDirection;
      this.sunshine = sunshine;
   }

   // Deserialization constructor: each bit of seenMask tells whether the matching property was present.
   public AmedasEntity(int seenMask, long time, Float pressure, Float temperature, Float humidity, Float precipitation, Float windSpeed, Integer windDirection, Integer sunshine) {
      // Bits run in declaration order: 1 time, 2 pressure, 4 temperature, 8 humidity, 16
      // precipitation, 32 windSpeed, 64 windDirection, 128 sunshine; for example seenMask 5 keeps
      // time and temperature and nulls the rest.
      if ((seenMask & 1) == 0) {
         // Absent time becomes 0L, the same value EMPTY uses.
         this.time = 0L;
      } else {
         this.time = time;
      }

      if ((seenMask & 2) == 0) {
         this.pressure = null;
      } else {
         this.pressure = pressure;
      }

      if ((seenMask & 4) == 0) {
         this.temperature = null;
      } else {
         this.temperature = temperature;
      }

      if ((seenMask & 8) == 0) {
         this.humidity = null;
      } else {
         this.humidity = humidity;
      }

      if ((seenMask & 16) == 0) {
         this.precipitation = null;
      } else {
         this.precipitation = precipitation;
      }

      if ((seenMask & 32) == 0) {
         this.windSpeed = null;
      } else {
         this.windSpeed = windSpeed;
      }

      if ((seenMask & 64) == 0) {
         this.windDirection = null;
      } else {
         this.windDirection = windDirection;
      }

      if ((seenMask & 128) == 0) {
         this.sunshine = null;
      } else {
         this.sunshine = sunshine;
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AmedasEntity)) {
         return false;
      } else {
         AmedasEntity entity = (AmedasEntity)other;
         // time is compared by value first; each later field goes through Intrinsics.areEqual in
         // declaration order and the first mismatch returns false.
         if (this.time != entity.time) {
            return false;
         } else if (!Intrinsics.areEqual(this.pressure, entity.pressure)) {
            return false;
         } else if (!Intrinsics.areEqual(this.temperature, entity.temperature)) {
            return false;
         } else if (!Intrinsics.areEqual(this.humidity, entity.humidity)) {
            return false;
         } else if (!Intrinsics.areEqual(this.precipitation, entity.precipitation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.windSpeed, entity.windSpeed)) {
            return false;
         } else if (!Intrinsics.areEqual(this.windDirection, entity.windDirection)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sunshine, entity.sunshine);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Multiply-by-31 chain over all eight fields with null counting as 0; EMPTY therefore hashes
      // to 0.
      int result = Long.hashCode(this.time) * 31;
      Float pressure = this.pressure;
      result = (result + (pressure == null ? 0 : pressure.hashCode())) * 31;
      Float temperature = this.temperature;
      result = (result + (temperature == null ? 0 : temperature.hashCode())) * 31;
      Float humidity = this.humidity;
      result = (result + (humidity == null ? 0 : humidity.hashCode())) * 31;
      Float precipitation = this.precipitation;
      result = (result + (precipitation == null ? 0 : precipitation.hashCode())) * 31;
      Float windSpeed = this.windSpeed;
      result = (result + (windSpeed == null ? 0 : windSpeed.hashCode())) * 31;
      Integer windDirection = this.windDirection;
      result = (result + (windDirection == null ? 0 : windDirection.hashCode())) * 31;
      Integer sunshine = this.sunshine;
      return result + (sunshine == null ? 0 : sunshine.hashCode());
   }

   @Override
   public final String toString() {
      long time = this.time;
      Float pressure = this.pressure;
      Float temperature = this.temperature;
      Float humidity = this.humidity;
      Float precipitation = this.precipitation;
      Float windSpeed = this.windSpeed;
      Integer windDirection = this.windDirection;
      Integer sunshine = this.sunshine;
      // Null readings print through StringBuilder.append as "null", e.g. "AmedasEntity(time=0,
      // pressure=null, ...)".
      StringBuilder builder = new StringBuilder();
      builder.append("AmedasEntity(time=");
      builder.append(time);
      builder.append(", pressure=");
      builder.append(pressure);
      builder.append(", temperature=");
      builder.append(temperature);
      builder.append(", humidity=");
      builder.append(humidity);
      builder.append(", precipitation=");
      builder.append(precipitation);
      builder.append(", windSpeed=");
      builder.append(windSpeed);
      builder.append(", windDirection=");
      builder.append(windDirection);
      builder.append(", sunshine=");
      builder.append(sunshine);
      builder.append(")");
      return builder.toString();
   }
}
