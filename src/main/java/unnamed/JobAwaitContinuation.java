/*
 * Continuation used while awaiting a job. On cancellation it reports the job's own failure ahead
 * of the parent's: first a finishing state's root cause, then a ThrowableBase state's cause. Only
 * when neither applies does it fall back to the parent's cancellation exception.
 */
package unnamed;

public final class JobAwaitContinuation extends CancellableContinuation3 {
    public final CoroutineJob job;

    public JobAwaitContinuation(DelegateContinuation continuation, CoroutineJob job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final Throwable getContinuationCancellationCause(CoroutineJob parent) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable cause = ((FinishingState)state).rootCause();
            if (cause != null) {
                return cause;
            }
        }

        if (state instanceof ThrowableBase) {
            return ((ThrowableBase)state).cause;
        } else {
            return parent.cancellationException();
        }
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
