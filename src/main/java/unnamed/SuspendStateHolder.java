/*
 * Continuation that records the resumed result, sets the sign bit of label and re-enters owner.run
 * with itself. The continuation field is not set here.
 */
package unnamed;

public final class SuspendStateHolder extends Continuation2 {
   public ObserverSetHolder continuation;
   public Object result;
   public int label;
   public final ObserverSetHolder owner;

   public SuspendStateHolder(ObserverSetHolder owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
