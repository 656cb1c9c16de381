/*
 * Resumes SuspendOwner.fetch: invokeSuspend stores the result, sets the top bit of label and calls
 * fetch again. A COROUTINE_SUSPENDED marker is passed through, and a finished value is wrapped in
 * Result2.
 */
package unnamed;

public final class ResultContinuation3 extends Continuation4 {

    public final SuspendOwner owner;
    public Object result;

    public int label;

    public ResultContinuation3(SuspendOwner suspendOwner, Continuation4 continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        Object fetched = this.owner.fetch(this);
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new Result2(fetched);
    }
}
