/*
 * Continuation state for DetailAlertHandler.isAccountMatch: each resume stores the result and
 * re-enters that method with this object.
 */
package unnamed;

public final class SuspendingContinuation8 extends ww1 {
    public EmptyStateHolder savedState;
    public Object result;
    public int label;
    public final DetailAlertHandler handler;

    public SuspendingContinuation8(DetailAlertHandler detailAlertHandler, ww1 c) {
        super(c);
        this.handler = detailAlertHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption; the method's first
        // argument is passed as null.
        this.label |= 0x80000000;
        return this.handler.isAccountMatch(null, this);
    }
}
