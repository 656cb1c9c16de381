/*
 * A jja segment that holds uka.f atomic slots, a count that g() also reports. h stores the uka.e
 * marker in a slot and then calls i(). toString prints the inherited id d and the identity hash.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends jja {
   public final AtomicReferenceArray g = new AtomicReferenceArray<>(uka.f);

   public SemaphoreSegment(long id, SemaphoreSegment previous, int count) {
      super(id, previous, count);
   }

   @Override
   public final int g() {
      return uka.f;
   }

   @Override
   public final void h(int index, my1 context) {
      cg2 marker = uka.e;
      // The marker is stored before i() runs, so i() sees the slot already updated.
      this.g.set(index, marker);
      this.i();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SemaphoreSegment[id=");
      builder.append(this.d);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append(']');
      return builder.toString();
   }
}
