/*
 * Continuation for a suspended worker.fetch call. invokeSuspend saves the resumed result, sets the
 * sign bit of label and calls fetch again with itself. The suspended marker is passed back as is,
 * and any other value is wrapped in Failure2.
 */
package unnamed;

public final class WorkerContinuation2 extends Continuation2 {
   public int label;
   public Object result;
   public final ServiceClient worker;

   public WorkerContinuation2(ServiceClient worker, Continuation2 completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.worker.fetch(null, null, null, this);
      if (value == SuspendMarker.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Failure2(value);
      }
   }
}
