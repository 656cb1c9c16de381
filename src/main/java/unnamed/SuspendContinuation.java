/*
 * Two resumable frames for suspending calls. Each one stores the value it is resumed with, sets
 * the sign bit of label, and calls back into its owner's function, passing itself as the frame.
 * SuspendContinuation wraps any result that is not the suspension marker, while ExpiringCacheFrame
 * returns whatever expireEntries gives.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public int label;
    public Object result;
    public ResultLoader state;
    public final ResultLoader suspendFunction;

    public SuspendContinuation(ResultLoader loader, Continuation2 completion) {
        super(completion);
        suspendFunction = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31 and leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        result = suspendFunction.load(this);
        // The suspension marker is passed through unchanged, and any other result is wrapped in a
        // Failure2.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return new Failure2(result);
    }


    public static final class ExpiringCacheFrame extends Continuation2 {
        public int label;
        public Object result;
        public final ExpiringCache owner;
        /**
         * expireTime and mutex are kept on the frame between calls to expireEntries.
         */
        public long expireTime;
        public ng7 mutex;

        public ExpiringCacheFrame(ExpiringCache expiringCache, Continuation2 continuation) {
            super(continuation);
            this.owner = expiringCache;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.owner.expireEntries(this);
        }
    }
}
