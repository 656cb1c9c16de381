/*
 * Resume frame for ByteHolder.execute. It stores the resumed result, sets the top bit of label to
 * mark the frame as resuming, and calls execute again, passing itself.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableContinuation extends BaseContinuation {
    public final ByteHolder this$0;
    public Object result;
    public Callable L$0;
    public int label;

    public CallableContinuation(ByteHolder byteHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = byteHolder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, false, null, this);
    }
}
