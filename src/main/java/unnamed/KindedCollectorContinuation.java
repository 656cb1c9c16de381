/*
 * Resume frame for KindedCollector.collect: it keeps the resumed value and calls collect again
 * with null and this frame, so the label decides where to continue.
 */
package unnamed;

public final class KindedCollectorContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final KindedCollector owner;

   public KindedCollectorContinuation(KindedCollector owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
