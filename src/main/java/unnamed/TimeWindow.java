/*
 * Holder for a tracer with fixed start and end values and a mutable mark; it has no logic of its
 * own.
 */
package unnamed;

public final class TimeWindow {
   public long mark;
   public final Tracer tracer;
   public final long start;
   public final long end;

   public TimeWindow(Tracer tracer, long start, long end) {
      this.tracer = tracer;
      this.start = start;
      this.end = end;
   }
}
