/*
 * Continuation frame that, when resumed, stores the delivered value in result, sets the top bit of
 * state, and calls the delegate's findAreaInFlow again with itself.
 */
package unnamed;

public final class ChainedContinuation extends Continuation4 {
    public String name;
    public Object result;
    public int state;
    public final AreaListRepository delegate;

    public ChainedContinuation(AreaListRepository chainedContinuation, Continuation4 continuation) {
        super(continuation);
        this.delegate = chainedContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.findAreaInFlow(null, this);
    }
}
