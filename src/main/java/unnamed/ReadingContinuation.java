/*
 * Continuation frame for DataRepository.setHourlyForecastExpandedTime. Resuming stores the result,
 * sets the sign bit of label, and re-enters that method with 0 and this frame.
 */
package unnamed;

public final class ReadingContinuation extends Continuation4 {
   public final DataRepository source;

   public DataRepository savedSource;
   public Object result;
   public long offset;
   public int label;

   public ReadingContinuation(DataRepository source, Continuation4 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.source.setHourlyForecastExpandedTime(0L, this);
   }
}
