/*
 * Immutable record of twelve string settings keyed by an area id, with value-based equals,
 * hashCode and toString over all twelve. Nine fields come from constructor arguments, and a
 * bitmask can replace any of those nine with an empty string. tsunami, videoNews and notice always
 * start empty.
 */
package unnamed;

public final class PushConfigurationRaw {
   public final String areaId;
   public final String forecast;
   public final String rainCloud;
   public final String tempDiff;
   public final String warning;
   public final String typhoon;
   public final String earthquake;
   public final String tsunami;
   public final String kafun;
   public final String heatstroke;
   public final String videoNews;
   public final String notice;

   // Each set bit in defaults replaces the matching argument with an empty string.
   public PushConfigurationRaw(String areaId, String forecast, String rainCloud, String tempDiff, String warning, String typhoon, String earthquake, String kafun, String heatstroke, int defaults) {
      // A set bit means use the default, the reverse of a presence mask. Example: defaults = 513
      // (512+1) empties areaId and heatstroke and keeps the other seven arguments.
      if ((defaults & 1) != 0) {
         areaId = "";
      }

      if ((defaults & 2) != 0) {
         forecast = "";
      }

      if ((defaults & 4) != 0) {
         rainCloud = "";
      }

      if ((defaults & 8) != 0) {
         tempDiff = "";
      }

      if ((defaults & 16) != 0) {
         warning = "";
      }

      if ((defaults & 32) != 0) {
         typhoon = "";
      }

      if ((defaults & 64) != 0) {
         earthquake = "";
      }

      // Bit 128 is not read because tsunami has no parameter, so kafun and heatstroke use bits 256
      // and 512.
      if ((defaults & 256) != 0) {
         kafun = "";
      }

      if ((defaults & 512) != 0) {
         heatstroke = "";
      }

      this.areaId = areaId;
      this.forecast = forecast;
      this.rainCloud = rainCloud;
      this.tempDiff = tempDiff;
      this.warning = warning;
      this.typhoon = typhoon;
      this.earthquake = earthquake;
      this.tsunami = "";
      this.kafun = kafun;
      this.heatstroke = heatstroke;
      this.videoNews = "";
      this.notice = "";
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PushConfigurationRaw) {
            PushConfigurationRaw that = (PushConfigurationRaw)other;
            // Every field is dereferenced directly, so equals and hashCode expect non-null
            // strings. A null argument whose bit is clear makes both throw NullPointerException.
            if (!this.areaId.equals(that.areaId)
               || !this.forecast.equals(that.forecast)
               || !this.rainCloud.equals(that.rainCloud)
               || !this.tempDiff.equals(that.tempDiff)
               || !this.warning.equals(that.warning)
               || !this.typhoon.equals(that.typhoon)
               || !this.earthquake.equals(that.earthquake)
               || !this.tsunami.equals(that.tsunami)
               || !this.kafun.equals(that.kafun)
               || !this.heatstroke.equals(that.heatstroke)
               || !this.videoNews.equals(that.videoNews)
               || !this.notice.equals(that.notice)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Standard 31-polynomial over the fields in declaration order. notice comes last and is
      // added after the final multiply, so reordering the terms changes every hash.
      return this.notice.hashCode()
         + (((((((((((this.areaId.hashCode() * 31 + this.forecast.hashCode()) * 31
            + this.rainCloud.hashCode()) * 31
            + this.tempDiff.hashCode()) * 31
            + this.warning.hashCode()) * 31
            + this.typhoon.hashCode()) * 31
            + this.earthquake.hashCode()) * 31
            + this.tsunami.hashCode()) * 31
            + this.kafun.hashCode()) * 31
            + this.heatstroke.hashCode()) * 31
            + this.videoNews.hashCode()) * 31);
   }

   @Override
   public final String toString() {
      return "PushConfigurationRaw(areaId=" + this.areaId + ", forecast=" + this.forecast + ", rainCloud=" + this.rainCloud
            + ", tempDiff=" + this.tempDiff + ", warning=" + this.warning + ", typhoon=" + this.typhoon
            + ", earthquake=" + this.earthquake + ", tsunami=" + this.tsunami + ", kafun=" + this.kafun
            + ", heatstroke=" + this.heatstroke + ", videoNews=" + this.videoNews + ", notice=" + this.notice + ")";
   }
}
