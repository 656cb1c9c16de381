package unnamed;

/**
 * Continuation state for a suspended fetchPoint call. It wraps the outcome on resume.
 */
public final class ResultWrapContinuation extends Continuation4 {
   public final RetrofitClient owner;

   public Object result;
   public int label;

   public ResultWrapContinuation(RetrofitClient owner, Continuation4 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The suspend marker passes through unwrapped so the caller sees the call is still pending.
      Object obj = this.owner.fetchPoint(null, this);
      // Any completed value is wrapped in Failure2.
      return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : (new Failure2(obj));
   }
}
