/*
 * Wraps a ZoneId so that equality, hash and text form all follow the zone. The static block sets
 * DEFAULT_OFFSET to zero, reads OffsetHolder's default instance and builds a FixedOffsetZone for
 * UTC.
 */
package unnamed;

import java.time.ZoneId;

public class ZoneIdWrapper {
   public static final int DEFAULT_OFFSET;
   public final ZoneId zone;

   public ZoneIdWrapper(ZoneId zone) {
      this.zone = zone;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ZoneIdWrapper && this.zone.equals(((ZoneIdWrapper)other).zone)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.zone.hashCode();
   }

   @Override
   public final String toString() {
      return this.zone.toString();
   }

   static {
      DEFAULT_OFFSET = 0;
      OffsetHolder.Companion.getClass();
      OffsetHolder holder = OffsetHolder.defaultInstance;
      ZoneId utc = ZoneId.of("UTC");
      new FixedOffsetZone(utc);
   }
}
