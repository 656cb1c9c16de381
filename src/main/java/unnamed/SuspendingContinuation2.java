package unnamed;

public final class SuspendingContinuation2 extends Continuation2 {
   public Object result;
   public int label;
   public final PointFlow owner;

   public SuspendingContinuation2(PointFlow owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   // Stores the result, flags the label's sign bit and re-enters the owner's suspending call.
   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit lets the owner tell a resumed call from a fresh one.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
