/*
 * Holds the state saved across suspensions of TileLoader.prefetch: its locals, the last result and
 * the resumption label.
 */
package unnamed;

public final class ContinuationState4 extends ww1 {
   public int[] L$0;
   public boolean Z$0;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final TileLoader this$0;

   public ContinuationState4(TileLoader owner, ww1 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label before re-entering prefetch with this object lets prefetch
      // tell that it is being resumed, not called fresh.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.prefetch(null, false, this);
   }
}
