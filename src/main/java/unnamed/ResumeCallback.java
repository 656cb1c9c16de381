/*
 * Completion node that, on failure, tries to pass its saved state to the next continuation of the
 * parent job. If nothing accepts it, it closes the job's owner with a failure and tries once more.
 * If that also fails, it finishes the parent with the prepared state.
 */
package unnamed;

public final class ResumeCallback extends CompletionNode {
    public final ParentJob parent;
    public final JobState job;
    public final ContinuationHandle continuation;
    public final Object state;

    public ResumeCallback(ParentJob parent, JobState job, ContinuationHandle continuation, Object state) {
        this.parent = parent;
        this.job = job;
        this.continuation = continuation;
        this.state = state;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onFailure(Throwable cause) {
        ContinuationHandle continuation = this.continuation;
        // Both lookups start from the same stored continuation, not from the one found on the
        // first try.
        ContinuationHandle next = ParentJob.tryGetContinuation(continuation);
        ParentJob parent = this.parent;
        JobState job = this.job;
        Object state = this.state;
        if (next != null && parent.tryResume(job, next, state)) {
            return;
        }
        job.owner.closeWith(new ContinuationFailure(2), 2);
        next = ParentJob.tryGetContinuation(continuation);
        if (next != null && parent.tryResume(job, next, state)) {
            return;
        }
        parent.finishWith(parent.prepareState(job, state));
    }
}
