/*
 * Continuation for ForecastRepository2.refreshIfDue. On resumption it stores the outcome, sets the
 * top bit of resumeLabel while keeping the lower bits, and calls refreshIfDue again, passing
 * itself.
 */
package unnamed;

public final class SuspendingContinuation9 extends Continuation2 {
    public final ForecastRepository2 stateMachine;
    public Object result;
    public int resumeLabel;
    public Dispatcher2 state;
    
    public SuspendingContinuation9(ForecastRepository2 stateMachine, Continuation2 continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.resumeLabel |= 0x80000000;
        return this.stateMachine.refreshIfDue(this);
    }
}
