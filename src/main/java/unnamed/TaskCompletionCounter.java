/*
 * Counts outcomes for a fixed number of tasks and completes completionSource when they are all in.
 * onSuccess, onError and refresh each add one to their count under lock and then call
 * checkCompletion. Since the counts only grow, the sum equals totalCount at most once.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class TaskCompletionCounter implements SuccessCallback, ErrorCallback, Refreshable {

    public final TaskHandle completionSource;
    public int failureCount;
    public int successCount;
    public boolean cancelled;
    public int cancelledCount;
    /**
     * Guards every counter and the stored exception.
     */
    public final Object lock = new Object();
    public final int totalCount;
    public Exception exception;

    public TaskCompletionCounter(int totalCount, TaskHandle completionSource) {
        this.totalCount = totalCount;
        this.completionSource = completionSource;
    }

    /**
     * Has no lock of its own and relies on callers holding lock. Failure outranks cancellation:
     * with totalCount 3 and one success, one error and one refresh, it sets "1 out of 3 underlying
     * tasks failed".
     */
    public final void checkCompletion() {
        if (successCount + failureCount + cancelledCount != totalCount) {
            return;
        }
        if (exception != null) {
            completionSource.setException(new ExecutionException(failureCount + " out of " + totalCount + " underlying tasks failed", exception));
        } else if (cancelled) {
            completionSource.setCanceled();
        } else {
            completionSource.setResult(null);
        }
    }

    @Override
    public final void refresh() {
        synchronized (lock) {
            cancelledCount += 1;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        synchronized (lock) {
            successCount += 1;
            checkCompletion();
        }
    }

    @Override
    public final void onError(final Exception exception) {
        synchronized (lock) {
            failureCount += 1;
            // A later error replaces an earlier one, so the exception reported is the last one
            // received.
            this.exception = exception;
            checkCompletion();
        }
    }
}
