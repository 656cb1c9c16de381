/*
 * Resume frame for SwitchingFlow.execute, with extra fields for a callback, a queue entry and an
 * index. invokeSuspend stores the result and calls execute again with null and this frame.
 */
package unnamed;

public final class SwitchingFlowContinuation extends Continuation2 {
   public Object result;
   public int label;
   public ActionCallback2 savedCallback;
   public QueueEntry savedEntry;
   public int savedIndex;
   public final SwitchingFlow owner;

   public SwitchingFlowContinuation(SwitchingFlow owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
