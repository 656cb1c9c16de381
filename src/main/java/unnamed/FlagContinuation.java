/*
 * Suspension frame for DetailAlertHandler.loadAlertState; on resumption it records the result,
 * sets the sign bit of label and calls loadAlertState(false, this), keeping a boolean flag beside
 * the step label.
 */
package unnamed;

public final class FlagContinuation extends Continuation2 {
    public boolean flag;
    public int label;
    public Object result;
    public final DetailAlertHandler handler;

    public FlagContinuation(DetailAlertHandler alertRepository, Continuation2 continuation) {
        super(continuation);
        this.handler = alertRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.loadAlertState(false, this);
    }
}
