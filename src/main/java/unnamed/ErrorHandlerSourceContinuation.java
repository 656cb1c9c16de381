/*
 * A coroutine continuation that saves the resumed result and re-enters ErrorHandlerSource.process
 * with itself, which resumes from the step kept in label.
 */
package unnamed;

public final class ErrorHandlerSourceContinuation extends ContinuationImpl {
   public ErrorHandlerState state;
   public final ErrorHandlerSource owner;
   public Object result;
   public String name;
   public int label;

   public ErrorHandlerSourceContinuation(ErrorHandlerSource owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells process this call is a resumption, not a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      return owner.process(null, null, this);
   }
}
