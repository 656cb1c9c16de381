/*
 * Saved state of a suspended delayAndCheck call on DetailAlertHandler. Resuming stores the result,
 * sets the sign bit of label and calls delayAndCheck again with this object.
 */
package unnamed;

public final class SuspendingCallState extends Continuation2 {

    public Object result;

    public int label;

    public final DetailAlertHandler owner;

    public SuspendingCallState(DetailAlertHandler detailAlertHandler, Continuation2 continuation2) {
        super(continuation2);
        this.owner = detailAlertHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.delayAndCheck(this);
    }
}
