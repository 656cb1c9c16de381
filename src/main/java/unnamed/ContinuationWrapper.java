/*
 * Resumption frames for two suspending calls. On resume, each frame stores the incoming result,
 * marks label and calls its owner's method again, passing null arguments and the frame itself.
 * ResultSourceFrame also wraps any non-suspended outcome of ResultSource.fetch in Result2.
 */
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
        // Setting the sign bit of label marks this call as a resumption when run is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, null, null, this);
    }

    public static final class ResultSourceFrame extends Continuation4 {
        public Object result;
        public int label;
        public final ResultSource owner;

        public ResultSourceFrame(ResultSource owner, Continuation4 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // sign bit marks that this continuation is being resumed
            this.label |= Integer.MIN_VALUE;
            Object object = this.owner.fetch(null, this);
            // COROUTINE_SUSPENDED passes through unwrapped, so the caller still sees the
            // suspension marker.
            if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                object = new Result2(object);
            }
            return object;
        }
    }
}
