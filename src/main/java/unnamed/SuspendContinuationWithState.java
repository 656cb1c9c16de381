/*
 * Continuation frame for WeatherSupport.runExclusive that holds a label, the resume result and an
 * ExclusiveLock field; on resume it stores the result, sets the label's top bit and calls
 * runExclusive again with itself.
 */
package unnamed;

public final class SuspendContinuationWithState extends ContinuationImpl {
   public int label;
   public ExclusiveLock state;
   public Object result;
   public final WeatherSupport owner;

   public SuspendContinuationWithState(WeatherSupport owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runExclusive(this);
   }
}
