/*
 * Stores content arguments. When invoked with a c64 composer as receiver, it forwards them to
 * ComposableCalls.invokeContent, passing the saved flags through pv6.M after setting their low
 * bit.
 */
package unnamed;

public final class ComposeLambda3 implements q44 {
   public final String label;
   public final a44 start;
   public final a44 end;
   public final a44 step;
   public final Modifier2 range;
   public final short flags;

   public ComposeLambda3(String label, a44 start, a44 end, a44 step, Modifier2 range, int flags) {
      this.label = label;
      this.start = start;
      this.end = end;
      this.step = step;
      this.range = range;
      this.flags = (short)flags;
   }

   public final Object invoke(Object receiver, Object changed) {
      c64 composer = (c64)receiver;
      ((Integer)changed).intValue();
      int updatedFlags = pv6.M(this.flags | 1);
      ComposableCalls.invokeContent(this.label, this.start, this.end, this.step, this.range, composer, updatedFlags);
      return n9c.a;
   }
}
