/*
 * Continuation for LocalDataStore.getLastUpdateTime: on resume it stores the outcome, sets the
 * sign bit of label to flag the resumption, and re-enters that method with itself.
 */
package unnamed;

public final class DelegatingContinuation4 extends Continuation2 {
    public LocalDataStore L$0;
    public Object result;
    public int label;
    public final LocalDataStore this$0;

    public DelegatingContinuation4(LocalDataStore localDataStore, Continuation2 completion) {
        super(completion);
        this.this$0 = localDataStore;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLastUpdateTime(this);
    }
}
