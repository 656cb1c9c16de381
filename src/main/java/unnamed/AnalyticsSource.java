/*
 * Enum of two sources, each carrying a fixed string value.
 */
package unnamed;

public enum AnalyticsSource {
   SV("storevisit"),
   HAAS("haas_sdk");

   public final String value;

   AnalyticsSource(String value) {
      this.value = value;
   }
}
