/*
 * Continuation that stores the resumed result, sets the sign bit of label, and re-enters
 * owner.emit with a null value and itself, returning emit's result.
 */
package unnamed;

public final class SuspendContinuation6 extends Continuation2 {
   public Object result;
   public int label;
   public final GuardedFlowCollector owner;

   public SuspendContinuation6(GuardedFlowCollector owner, CoroutineCallback completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
