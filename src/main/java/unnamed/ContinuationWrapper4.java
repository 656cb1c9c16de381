/*
 * Holds resume state for a suspending ServiceClient.execute call. invokeSuspend records the
 * result, sets the sign bit of label and re-enters execute with this object. It passes a
 * suspension marker through unchanged and wraps any other value in Failure2.
 */
package unnamed;

public final class ContinuationWrapper4 extends Continuation4 {
   public final ServiceClient delegate;
   public Object result;
   public int label;

   public ContinuationWrapper4(ServiceClient delegate, Continuation4 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.delegate.execute(null, null, this);
      return value == wy1.COROUTINE_SUSPENDED ? value : new Failure2(value);
   }
}
