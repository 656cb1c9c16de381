/*
 * Resumes a suspended RetrofitClient.execute call by storing the result, setting the sign bit of
 * label and calling execute again with itself.
 */
package unnamed;

public final class ResultContinuation8 extends Continuation2 {
    public Object result;
    public int label;
    public final RetrofitClient this$0;

    public ResultContinuation8(RetrofitClient retrofitClient, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = retrofitClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objR = this.this$0.execute(null, this);
        // The suspension marker is passed through unchanged, and any other return is wrapped in a
        // Failure2.
        if (objR == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objR;
        }
        return new Failure2(objR);
    }
}
