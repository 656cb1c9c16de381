/*
 * Resumes a suspended MiscHelpers.awaitStream call: invokeSuspend saves the result, sets the high
 * bit of label and calls awaitStream again with this object.
 */
package unnamed;

public final class StreamContinuation extends Continuation2 {
    public CollectWrapper collector;
    public SearchQueryHolder queryHolder;
    public Object result;
    public int label;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MiscHelpers.awaitStream(null, null, this);
    }

    public StreamContinuation(Continuation completion) {
        super(completion);
    }
}
