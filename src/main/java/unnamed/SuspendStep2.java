/*
 * Resumes a suspended call. It stores the delivered result, sets the top bit of label, and
 * re-enters the owner's execute with itself as the continuation.
 */
package unnamed;

public final class SuspendStep2 extends Continuation2 {
   public Object result;
   public int label;
   public final SessionStarter owner;


   public SuspendStep2(SessionStarter owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
