package unnamed;

public final class ResultContinuation2 extends Continuation2 {
    public Object result;
    public int state;
    public final SuspendingCall owner;

    /**
     * The owner is kept so invokeSuspend can re-enter its execute with this continuation.
     */
    public ResultContinuation2(SuspendingCall owner, uw1 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before execute is re-entered.
        this.result = obj;
        // Marks the state so the call resumes instead of starting over.
        this.state |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
