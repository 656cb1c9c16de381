/*
 * Immutable holder for a level, a millisecond time and an enabled flag; the constructor takes its
 * arguments in a different order from the fields.
 */
package unnamed;

public final class TimedFlag {
   public final boolean enabled;
   public final int level;
   public final long timeMillis;

   public TimedFlag(int level, long timeMillis, boolean enabled) {
      this.timeMillis = timeMillis;
      this.enabled = enabled;
      this.level = level;
   }
}
