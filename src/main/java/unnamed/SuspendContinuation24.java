/*
 * Continuation used with runBlockingAndWait: invokeSuspend stores the resumed result, sets the
 * sign bit of label while keeping its low bits, and calls runBlockingAndWait again with this
 * object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SuspendContinuation24 extends Continuation2 {
    public AtomicBoolean started;
    public CallbackAdapter scope;
    public FlowCollector collector;
    public StateOwner owner;
    public Object result;
    public int label;

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ComposeUiHelpers.runBlockingAndWait(this);
    }

    public SuspendContinuation24(Continuation completion) {
        super(completion);
    }
}
