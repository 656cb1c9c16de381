/*
 * Saved-state continuation for MiscHelpers.process: on resume it stores the result, sets the sign
 * bit of label and calls process again with itself.
 */
package unnamed;

public final class CollectingContinuation extends ww1 {

    public ValueEmitter owner;

    public SearchQueryHolder state;

    public Object result;

    public int label;

    public CollectingContinuation(uw1 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MiscHelpers.process(null, this);
    }
}
