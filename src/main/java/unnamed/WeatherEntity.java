/*
 * Serializable forecast record of a time, a weather code, a telop text and a
 * precipitation-probability text, with value-style equals, hashCode and toString. Three
 * constructors fill it. One uses a bitmask of present fields and supplies defaults (0, 999, "---")
 * for missing ones. One takes every field directly. One fixes the telop to "---" and puts in
 * defaults where mask bits are set.
 */
package unnamed;

@Serializable2
public final class WeatherEntity {
   public static final SerializerProvider3 Companion = new SerializerProvider3();
   public final long time;
   public final int weatherCode;
   public final String weatherTelop;
   public final String probPrecip;

   /**
    * Bit 1 keeps time, bit 2 the code, bit 4 the telop and bit 8 the probability; a clear bit
    * selects the default. For example, seen = 5 keeps time and telop but yields code 999 and
    * probability "---".
    */
   public WeatherEntity(int seen, int weatherCode, long time, String weatherTelop, String probPrecip) {
      super();
      long resolvedTime;
      if ((seen & 1) == 0) {
         resolvedTime = 0L;
      } else {
         resolvedTime = time;
      }

      this.time = resolvedTime;
      int resolvedCode;
      if ((seen & 2) == 0) {
         resolvedCode = 999;
      } else {
         resolvedCode = weatherCode;
      }

      this.weatherCode = resolvedCode;
      if ((seen & 4) == 0) {
         this.weatherTelop = "---";
      } else {
         this.weatherTelop = weatherTelop;
      }

      if ((seen & 8) == 0) {
         this.probPrecip = "---";
      } else {
         this.probPrecip = probPrecip;
      }

   }

   public WeatherEntity(int weatherCode, long time, String weatherTelop, String probPrecip) {
      super();
      // getClass serves as a null check, so a null string throws NullPointerException.
      weatherTelop.getClass();
      probPrecip.getClass();
      this.time = time;
      this.weatherCode = weatherCode;
      this.weatherTelop = weatherTelop;
      this.probPrecip = probPrecip;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WeatherEntity)) {
         return false;
      } else {
         WeatherEntity that = (WeatherEntity)other;
         if (this.time != that.time) {
            return false;
         } else if (this.weatherCode != that.weatherCode) {
            return false;
         } else if (!KotlinSupport.areEqual(this.weatherTelop, that.weatherTelop)) {
            return false;
         } else {
            return KotlinSupport.areEqual(this.probPrecip, that.probPrecip);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines all four fields through the shared helpers, with the probability's hash added
      // last.
      return this.probPrecip.hashCode() + HashUtils.combine(StringFormat.mix(this.weatherCode, Long.hashCode(this.time) * 31, 31), this.weatherTelop, 31);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("WeatherEntity(time=");
      builder.append(this.time);
      builder.append(", weatherCode=");
      builder.append(this.weatherCode);
      StringFormat.appendFields(builder, ", weatherTelop=", this.weatherTelop, ", probPrecip=", this.probPrecip);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Bits have the opposite sense here: a set bit 2 swaps in code 999 and a set bit 8 swaps in
    * "---". So mask 2 gives code 999 and keeps probPrecip, and time is always taken as given.
    */
   public WeatherEntity(int weatherCode, int mask, long time, String probPrecip) {
      this((mask & 2) != 0 ? 999 : weatherCode, time, "---", (mask & 8) != 0 ? "---" : probPrecip);
   }
}
