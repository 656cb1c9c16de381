/*
 * Resumes a suspended addRainBandBadgeTime call: invokeSuspend stores the result, sets the high
 * bit of label and calls the method again with this object.
 */
package unnamed;

public final class RetryContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final AppSettingsRepository repository;

    public RetryContinuation2(AppSettingsRepository repository, Continuation2 continuation2) {
        super(continuation2);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.addRainBandBadgeTime(null, 0L, this);
    }
}
