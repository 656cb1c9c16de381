/*
 * Resume frame for PointFlow.collect: it stores the value it was resumed with and calls collect
 * again with null and this frame.
 */
package unnamed;

public final class PointFlowContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final PointFlow owner;

   public PointFlowContinuation(PointFlow owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
