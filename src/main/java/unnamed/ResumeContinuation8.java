/*
 * Job completion handler that resumes a continuation with the job's final state: a ThrowableBase
 * state resumes it with the wrapped failure cause, any other state with the unboxed value.
 * isOnCancelling returns false.
 */
package unnamed;

public final class ResumeContinuation8 extends JobCompletionNode {
   public final CancellableContinuation3 delegate;

   public ResumeContinuation8(CancellableContinuation3 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean isOnCancelling() {
      return false;
   }

   @Override
   public final void invoke(Throwable cause) {
      Object state = this.getJob().getState();
      if (state instanceof ThrowableBase) {
         CancellableContinuation3 continuation = this.delegate;
         Throwable failure = ((ThrowableBase)state).cause;
         continuation.resumeWith(AdUtils.wrapFailure(failure));
      } else {
         this.delegate.resumeWith(ResultWrapper2.unboxState(state));
      }
   }
}
