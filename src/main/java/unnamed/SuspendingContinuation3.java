/*
 * Serves as the continuation frame for OneAreaFragment.bindCountdownState. Besides result and
 * label, it has countdownView, countdownTimer and hostActivity slots. On resumption it stores the
 * result, sets label's sign bit and calls bindCountdownState again with itself, passing null for
 * the other two arguments.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation2 {
    public CountdownView countdownView;
    public CountdownTimer countdownTimer;
    public HostActivity hostActivity;
    public Object result;
    public int label;
    public final OneAreaFragment owner;

    public SuspendingContinuation3(OneAreaFragment fragment, Continuation2 continuation) {
        super(continuation);
        owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        ServiceLocatorProvider companion = OneAreaFragment.Companion;
        return owner.bindCountdownState(null, null, this);
    }
}
