package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final ExpiringCache owner;
    public long expireTime;
    public ng7 mutex;

    public SuspendContinuation(ExpiringCache expiringCache, Continuation2 continuation) {
        super(continuation);
        this.owner = expiringCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so expireEntries continues
        // from the saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.expireEntries(this);
    }
}
