package unnamed;

/**
 * Coroutine continuation for {@code AppDataStore.saveString}.
 *
 * <p>It only delegates {@link #invokeSuspend(Object)} back into the {@code saveString} state machine.
 */
public final class SuspendResultContinuation extends Continuation4 {
    /**
     * result holds the value from the last resumption; label is the step index, with its sign bit
     * set by invokeSuspend.
     */
    public Object result;
    public int label;
    public final AppDataStore owner;

    /**
     * @param owner the datastore whose {@code saveString} call created this continuation
     * @param completion the outer continuation to notify upon completion
     */
    public SuspendResultContinuation(AppDataStore owner, Continuation4 completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, sets the sign bit of the label and re-enters {@code saveString}.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // saveString is re-entered with null as its first argument, so everything it needs must
        // already be held in this continuation.
        return owner.saveString(null, this);
    }
}
