/*
 * Holds resume state: a result, a label, start and end times, a count, a marker and a stream. On
 * resume it stores the result, sets the high bit of label and calls RequestParams.execute with
 * itself.
 */
package unnamed;

public final class SuspendState extends Continuation2 {
    public Object result;
    public long endTime;
    public short count;
    public char marker;
    public int label;
    public long startTime;
    public DataStream stream;

    public SuspendState(uw1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes zero times and no stream. This returns whatever execute
        // returns.
        return RequestParams.execute(0L, 0L, null, this);
    }
}
