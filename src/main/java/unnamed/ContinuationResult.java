/*
 * A continuation that records the value it resumes with and then calls the delegate's execute
 * again. It passes itself back, so the delegate can read result and label from it.
 */
package unnamed;

public final class ContinuationResult extends Continuation2 {
   public Object result;
   public int label;
   public final SuspendDelegateWrapper delegate;

   public ContinuationResult(SuspendDelegateWrapper delegate, CoroutineContinuation continuation) {
      super(continuation);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.execute((Object)null, this);
   }
}
