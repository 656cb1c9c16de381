/*
 * Resumption point for DispatchFlow.execute. It stores the result, sets the sign bit of label to
 * mark the resume, and re-enters execute with null and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final DispatchFlow flow;

   public FlowCollectContinuation(DispatchFlow flow, ContinuationRef completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.execute(null, this);
   }
}
