/*
 * Resume object for LaunchHistoryStore.saveLastRequestTime. It stores the incoming result, sets
 * the sign bit of state and calls the method again with itself.
 */
package unnamed;

public final class TimeoutContinuation extends Continuation2 {
    public Object result;
    public final LaunchHistoryStore source;
    public int state;

    public TimeoutContinuation(LaunchHistoryStore source, Continuation2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Re-entry always passes 0L, whatever time the first call used.
        return source.saveLastRequestTime(0L, this);
    }
}
