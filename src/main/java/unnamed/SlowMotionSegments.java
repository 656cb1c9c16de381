/*
 * Holds a list of slow-motion segments and checks on construction that they are ordered without
 * overlap: each segment's start must be at least the previous segment's end. The result of the
 * check goes to Assertions2.require. Equality, hash and text all come from the list itself.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements SpliceCommandBase {
   public final ArrayList segments;

   public SlowMotionSegments(ArrayList segments) {
      this.segments = segments;
      boolean overlapping = false;
      // An empty or one-segment list is never flagged. Segments (0,10),(10,20) pass because
      // touching ends are allowed, while (0,10),(5,20) are flagged since 5 < 10. Only the
      // neighbour's end is compared, so (10,20),(0,5) is also flagged.
      if (!segments.isEmpty()) {
         long previousEnd = ((SlowMotionSegment)segments.get(0)).end;

         for (int i = 1; i < segments.size(); i++) {
            if (((SlowMotionSegment)segments.get(i)).start < previousEnd) {
               overlapping = true;
               break;
            }

            previousEnd = ((SlowMotionSegment)segments.get(i)).end;
         }
      }

      Assertions2.require(!overlapping);
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (this == o) {
         result = true;
      } else if (o != null && SlowMotionSegments.class == o.getClass()) {
         result = this.segments.equals(((SlowMotionSegments)o).segments);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.segments.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SlowMotion: segments=");
      builder.append(this.segments);
      return builder.toString();
   }
}
