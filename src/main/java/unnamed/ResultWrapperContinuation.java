/*
 * The continuation for LoginSessionManager.requestUserInfo. On resume it stores the result, sets
 * the sign bit of label and runs requestUserInfo again with itself.
 */
package unnamed;

public final class ResultWrapperContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final LoginSessionManager loginSessionManager;

   public ResultWrapperContinuation(LoginSessionManager loginSessionManager, Continuation2 continuation) {
      super(continuation);
      this.loginSessionManager = loginSessionManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.loginSessionManager.requestUserInfo(this);
      // The suspension marker is passed through unchanged. Any other value is returned wrapped in
      // a new Failure2.
      if (value == CoroutineState.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Failure2(value);
      }
   }
}
