/*
 * Continuation that saves the value it is resumed with, sets the sign bit of label, and re-enters
 * body.run with itself, returning run's result.
 */
package unnamed;

public final class SuspendContinuation28 extends Continuation4 {
   public Object result;
   public int label;
   public final SuspendBody body;

   public SuspendContinuation28(SuspendBody body, Continuation completion) {
      super(completion);
      this.body = body;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.body.run(null, this);
   }
}
