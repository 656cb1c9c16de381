/*
 * Suspension frame for LocationReporter.performSync. It keeps saved locals (flag, data, reporter,
 * index) between suspensions. On resume it stores the result, marks label's sign bit and re-enters
 * performSync with itself.
 */
package unnamed;

public final class SuspendContinuation14 extends Continuation2 {
    public Object result;
    public final LocationReporter owner;

    public int label;
    public boolean flag;
    public Object data;
    public LocationReporter reporter;
    public int index;

    public SuspendContinuation14(final LocationReporter owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.performSync(null, false, this);
    }
}
