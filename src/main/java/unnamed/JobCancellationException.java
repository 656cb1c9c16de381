/*
 * A cancellation exception tied to a Job that compares by value and skips stack capture. equals,
 * hashCode and toString all substitute FallbackJob.INSTANCE for a null job, so a missing job
 * behaves like that shared fallback everywhere.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException  {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);

        this.job = job;
        // The cause is attached only when given, so getCause stays null otherwise.
        if (cause != null) {
            this.initCause(cause);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof JobCancellationException)) {
                return false;
            } else {
                JobCancellationException exception = (JobCancellationException) other;
                // A missing job is compared as the fallback job
                Object otherJob = exception.job == null ? FallbackJob.INSTANCE : exception.job;
                Object thisJob = this.job == null ? FallbackJob.INSTANCE : this.job;
                if (!Intrinsics.areEqual(exception.getMessage(), this.getMessage())
                        || !Intrinsics.areEqual(otherJob, thisJob)
                        || !Intrinsics.areEqual(exception.getCause(), this.getCause())) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Leaves an empty stack trace, so creating the exception does not walk the call stack.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        Object job = this.job == null ? FallbackJob.INSTANCE : this.job;
        // Combines the same three parts that equals compares, so equal exceptions hash alike.
        return ((this.getMessage().hashCode() * 31 + job.hashCode()) * 31 + ((Object) this.getCause() != null ? this.getCause().hashCode() : 0));
    }

    @Override
    public String toString() {
        Object job = this.job == null ? FallbackJob.INSTANCE : this.job;
        return super.toString() + "; job=" + job;
    }
}
