/*
 * Holds the suspend state of VideoAdHelper.registerSession: invokeSuspend saves the resumed
 * result, marks label and calls registerSession again with itself.
 */
package unnamed;

public final class CoroutineAdapter extends ContinuationImpl {
    public Object result;

    public int label;

    public final VideoAdHelper delegate;

    public CoroutineAdapter(VideoAdHelper helper, ContinuationImpl completion) {
        super(completion);
        this.delegate = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit (0x80000000) of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        // The result of registerSession is returned to the caller.
        return this.delegate.registerSession(0, null, this);
    }
}
