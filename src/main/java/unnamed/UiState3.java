/*
 * Immutable snapshot of a UI's area, background color, background alpha and whether daily weather
 * is shown when there is room, with value-style equality, hashing and text. copy$default builds a
 * changed copy, taking each field either from the old state or from the passed value as a bitmask
 * selects.
 */
package unnamed;

public final class UiState3 {
   public final Area area;
   public final BackgroundColor backgroundColor;
   public final float backgroundAlpha;
   public final boolean showDailyWeatherIfRoom;

   public UiState3(Area area, BackgroundColor backgroundColor, float backgroundAlpha, boolean showDailyWeatherIfRoom) {
      super();
      // Area and background color must be non-null, since getClass throws NullPointerException
      // otherwise; the float and boolean need no check.
      area.getClass();
      backgroundColor.getClass();
      this.area = area;
      this.backgroundColor = backgroundColor;
      this.backgroundAlpha = backgroundAlpha;
      this.showDailyWeatherIfRoom = showDailyWeatherIfRoom;
   }

   /**
    * Each set mask bit keeps that field from state and ignores the passed value: 1 area, 2 color,
    * 4 alpha, 8 daily-weather flag. For example mask 5 keeps state's area and alpha and takes the
    * passed color and flag.
    */
   public static UiState3 copy$default(UiState3 state, Area area, BackgroundColor backgroundColor, float backgroundAlpha, boolean showDailyWeatherIfRoom, int mask) {
      Area newArea = area;
      if ((mask & 1) != 0) {
         newArea = state.area;
      }

      BackgroundColor newBackgroundColor = backgroundColor;
      if ((mask & 2) != 0) {
         newBackgroundColor = state.backgroundColor;
      }

      float newBackgroundAlpha = backgroundAlpha;
      if ((mask & 4) != 0) {
         newBackgroundAlpha = state.backgroundAlpha;
      }

      boolean newShowDailyWeatherIfRoom = showDailyWeatherIfRoom;
      if ((mask & 8) != 0) {
         newShowDailyWeatherIfRoom = state.showDailyWeatherIfRoom;
      }

      state.getClass();
      newArea.getClass();
      newBackgroundColor.getClass();
      return new UiState3(newArea, newBackgroundColor, newBackgroundAlpha, newShowDailyWeatherIfRoom);
   }

   /**
    * Area is compared with fb5.d and color by identity. Alpha uses Float.compare, so NaN equals
    * NaN while 0.0 and -0.0 differ.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UiState3)) {
         return false;
      } else {
         UiState3 state = (UiState3) other;
         if (!fb5.d(this.area, state.area)) {
            return false;
         } else if (this.backgroundColor != state.backgroundColor) {
            return false;
         } else if (Float.compare(this.backgroundAlpha, state.backgroundAlpha) != 0) {
            return false;
         } else {
            return this.showDailyWeatherIfRoom == state.showDailyWeatherIfRoom;
         }
      }
   }

   /**
    * Follows the 31-multiplier scheme over the fields in order, with alpha folded in by
    * ColorMath.mixFloat.
    */
   @Override
   public int hashCode() {
      return (ColorMath.mixFloat((this.area.hashCode() * 31 + this.backgroundColor.hashCode()) * 31, this.backgroundAlpha, 31) + Boolean.hashCode(this.showDailyWeatherIfRoom));
   }

   @Override
   public String toString() {
      Area area = this.area;
      BackgroundColor backgroundColor = this.backgroundColor;
      float backgroundAlpha = this.backgroundAlpha;
      boolean showDailyWeatherIfRoom = this.showDailyWeatherIfRoom;
      StringBuilder builder = new StringBuilder("UiState(area=");
      builder.append(area);
      builder.append(", backgroundColor=");
      builder.append(backgroundColor);
      builder.append(", backgroundAlpha=");
      builder.append(backgroundAlpha);
      builder.append(", showDailyWeatherIfRoom=");
      builder.append(showDailyWeatherIfRoom);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Defaults are an empty area, a white background, full alpha and daily weather not shown.
    */
   public UiState3() {
      this(Area.EMPTY, BackgroundColor.WHITE, 1.0F, false);
   }
}
