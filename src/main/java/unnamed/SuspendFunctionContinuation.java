/*
 * Holds the locals, result and state label of a suspended call so that call can resume.
 */
package unnamed;

public final class SuspendFunctionContinuation extends Continuation4 {

    public SuspendReceiver receiver;

    public String text;

    public short code;

    public Object result;

    public int label;

    public SuspendFunctionContinuation(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption; the call is then re-entered with this
        // continuation, which carries the stored result.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.invoke(null, null, 0, this);
    }
}
