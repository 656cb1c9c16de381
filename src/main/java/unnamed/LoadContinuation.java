/*
 * Resumes RetrofitClient.showAdIfNeeded after suspension: it saves the resumed value in result,
 * sets label's sign bit and calls back in with false and this continuation.
 */
package unnamed;

public final class LoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RetrofitClient client;

    public LoadContinuation(RetrofitClient retrofitClient, Continuation2 continuation) {
        super(continuation);
        this.client = retrofitClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.showAdIfNeeded(false, this);
    }
}
