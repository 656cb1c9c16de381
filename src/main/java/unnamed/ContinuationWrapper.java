package unnamed;

import android.content.Context;

public final class ContinuationWrapper extends Continuation4 {
    public Context L$0;
    public Object result;
    public int label;
    public final ContextTask this$0;

    public ContinuationWrapper(ContextTask f$0, Continuation4 continuation) {
        super(continuation);
        this.this$0 = f$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume. The saved values live in this
        // object's fields, and run receives only this.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, null, null, this);
    }
}
