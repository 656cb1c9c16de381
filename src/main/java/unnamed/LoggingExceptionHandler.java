/*
 * A coroutine base whose error hook passes every error, together with its context, to
 * RuntimeHelpers.handleUncaught and always reports the error as handled.
 */
package unnamed;

public class LoggingExceptionHandler extends CoroutineBase {
   @Override
   public final boolean handleError(Throwable error) {
      RuntimeHelpers.handleUncaught(context, error);
      return true;
   }

   public LoggingExceptionHandler(JobContext context, boolean supervise) {
      super(context, supervise);
   }
}
