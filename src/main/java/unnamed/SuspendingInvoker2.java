package unnamed;

/**
 * The continuation frame for the owner's suspending createBitmap. On resume it stores the result,
 * sets the label's sign bit to mark re-entry, and calls createBitmap again with this frame.
 */
public final class SuspendingInvoker2 extends Continuation2 {
    public Object lastResult;
    public int label;
    public final TopicSubscriptionManager owner;

    public SuspendingInvoker2(TopicSubscriptionManager topicSubscriptionManager, Continuation2 continuation) {
        super(continuation);
        this.owner = topicSubscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createBitmap(null, this);
    }
}
