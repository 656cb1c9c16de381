package unnamed;

public final class CollectContinuation extends CoroutineFrame {
    public Object result;
    public int label;
    public final DelayCounter owner;

    public CollectContinuation(DelayCounter delayCounter, CoroutineFrame continuation) {
        super(continuation);
        this.owner = delayCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resuming.
        this.label |= Integer.MIN_VALUE;
        Object result = DelayCounter.awaitResult(this.owner, this);
        // The suspension marker is returned unchanged. Any other value is wrapped in a
        // SuspendResult.
        return result == SuspensionMarker.COROUTINE_SUSPENDED ? result : new SuspendResult(result);
    }
}
