/*
 * Holds the suspended state of flow.execute: invokeSuspend saves the value it is resumed with,
 * sets the top bit of label and calls execute again with this frame.
 */
package unnamed;

public final class DispatchContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final DispatchFlow flow;

   public DispatchContinuation(DispatchFlow flow, uw1 completion) {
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
