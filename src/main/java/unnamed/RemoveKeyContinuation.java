/*
 * Continuation frame that keeps a label and the resume result, and on resume re-enters
 * AreaDataRepository.removeKey with itself and a null first argument.
 */
package unnamed;

public final class RemoveKeyContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AreaDataRepository owner;

   public RemoveKeyContinuation(AreaDataRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.removeKey(null, this);
   }
}
