/*
 * Resumes a suspended ResultPipeline.process call by storing the resumed result, setting the
 * label's sign bit and calling process again with itself.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public final ResultPipeline owner;

   public AwaitContinuation(ResultPipeline owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = owner.process(this);
      // The suspended marker passes through unchanged; any other value comes back wrapped in a new
      // Failure2.
      if(value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         result = value;
      } else {
         result = new Failure2(value);
      }

      return result;
   }
}
