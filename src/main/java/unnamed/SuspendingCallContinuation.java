/*
 * Continuation frame for owner.runCacheTask. On resumption it records the value, sets the sign bit
 * of resultState and re-enters runCacheTask with this frame.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final TopicSubscriptionManager owner;
    public Object result;
    public int resultState;

    public SuspendingCallContinuation(TopicSubscriptionManager topicSubscriptionManager, ContinuationImpl completion) {
        super(completion);
        this.owner = topicSubscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object runCacheTask = this.owner.runCacheTask(this);
        // A finished value v comes back wrapped as new Result(v). COROUTINE_SUSPENDED passes
        // through unwrapped so the suspension propagates.
        if (runCacheTask != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new Result(runCacheTask);
        }
        return runCacheTask;
    }
}
