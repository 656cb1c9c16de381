/*
 * Resumes WeatherDataStore.loadKafun by saving the resumed result, setting the label's sign bit
 * and calling loadKafun again with a null first argument and itself.
 */
package unnamed;

public final class CoroutineState2 extends ContinuationImpl {
   public Object result;
   public int label;

   public final WeatherDataStore owner;

   public CoroutineState2(WeatherDataStore owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return owner.loadKafun(null, this);
   }
}
