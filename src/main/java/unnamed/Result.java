/*
 * Immutable location record: JIS code, city name, coordinates, a link flag and an optional name.
 * The deserialization constructor rejects input missing any of the first five properties and
 * leaves name null when it is absent. equals, hashCode and toString cover all six fields.
 */
package unnamed;

@Serializable2
public final class Result {
   public static final ResultCompanion Companion = new ResultCompanion();
   public final int jisCode;
   public final String cityName;
   public final float latitude;
   public final float longitude;
   public final boolean isLink;
   public final String name;

   // Deserialization constructor: the first five properties are required, name is optional.
   public Result(int seenMask, int jisCode, String cityName, float latitude, float longitude, boolean isLink, String name) {
      // Mask 0x1f covers bits 0 to 4: jisCode, cityName, latitude, longitude, isLink. For example
      // seenMask 27 lacks bit 2, so latitude is reported missing with the seen mask, the required
      // mask 31 and the descriptor.
      if (31 != (seenMask & 0x1f)) {
         MissingFieldReporter.throwMissingFields(seenMask, 31, ResultSerializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.jisCode = jisCode;
      this.cityName = cityName;
      this.latitude = latitude;
      this.longitude = longitude;
      this.isLink = isLink;
      // Bit 5 (0x20) marks name as present; without it name stays null.
      if ((seenMask & 0x20) == 0) {
         this.name = null;
         return;
      }
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Result)) {
         return false;
      } else {
         Result result = (Result)other;
         if (jisCode != result.jisCode) {
            return false;
         } else if (!Intrinsics.areEqual(cityName, result.cityName)) {
            return false;
         } else if (Float.compare(latitude, result.latitude) != 0) {
            return false;
         } else if (Float.compare(longitude, result.longitude) != 0) {
            return false;
         } else if (isLink != result.isLink) {
            return false;
         } else {
            return Intrinsics.areEqual(name, result.name);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Multiply-by-31 chain in field order, ending with name's hash or 0 when name is null.
      int result = HashUtils.hashString(Integer.hashCode(jisCode) * 31, cityName, 31);
      result = FloatHashUtils.hashFloat(result, latitude, 31);
      result = FloatHashUtils.hashFloat(result, longitude, 31);
      result = HashUtils.hashBoolean(result, 31, isLink);
      String name = this.name;
      return result + (name == null ? 0 : name.hashCode());
   }

   @Override
   public final String toString() {
      int jisCode = this.jisCode;
      String cityName = this.cityName;
      float latitude = this.latitude;
      float longitude = this.longitude;
      boolean isLink = this.isLink;
      String name = this.name;
      StringBuilder builder = new StringBuilder();
      // The printed labels are jis and link, not the field names.
      builder.append("Result(jis=");
      builder.append(jisCode);
      builder.append(", cityName=");
      builder.append(cityName);
      builder.append(", latitude=");
      builder.append(latitude);
      builder.append(", longitude=");
      builder.append(longitude);
      builder.append(", link=");
      builder.append(isLink);
      builder.append(", name=");
      builder.append(name);
      builder.append(")");
      return builder.toString();
   }
}
