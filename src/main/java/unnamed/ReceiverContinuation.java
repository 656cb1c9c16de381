/*
 * Saves state for a suspended call to AreaListRepository.load so that it can resume. On resumption
 * it stores the result and sets the sign bit of label, then re-enters load with this same object.
 */
package unnamed;

public final class ReceiverContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final AreaListRepository this$0;

    public ReceiverContinuation(AreaListRepository areaListRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = areaListRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
