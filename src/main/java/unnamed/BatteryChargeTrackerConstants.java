/*
 * Holds DEFAULT_ID as zero; loading the class also calls createWorkName with a fixed tag.
 */
package unnamed;

public abstract class BatteryChargeTrackerConstants {
   public static final int DEFAULT_ID;

   static {
      DEFAULT_ID = 0;
      DeepLinkRouter.createWorkName("BatteryChrgTracker");
   }
}
