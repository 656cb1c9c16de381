/*
 * Resumes a suspended load. It stores the delivered result, sets the top bit of label, and
 * re-enters the owner's load with itself as the continuation.
 */
package unnamed;

public final class TransactionSuspendStep extends Continuation2 {
   public Object result;
   public int label;
   public final LoaderConfig owner;

   public TransactionSuspendStep(LoaderConfig owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
