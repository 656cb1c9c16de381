/*
 * Resumption object for WeatherStateStore.readState: it stores the incoming result, sets label's
 * top bit and re-enters readState with itself.
 */
package unnamed;

public final class ReadStateContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return WeatherStateStore.readState(null, null, this);
   }

   public ReadStateContinuation(Continuation completion) {
      super(completion);
   }
}
