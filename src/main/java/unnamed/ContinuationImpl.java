/*
 * Holds the resumption state for AreaListRepository.removeArea. invokeSuspend saves the result,
 * flags label, and calls removeArea again with this object. A suspended marker is passed back
 * unchanged, and any other outcome is wrapped in a Failure2.
 */
package unnamed;

public final class ContinuationImpl extends Continuation2 {
    public Object result;
    public final AreaListRepository repository;
    public int label;

    public ContinuationImpl(AreaListRepository repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= 0x80000000;
        Object outcome = this.repository.removeArea(null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Failure2(outcome);
    }
}
