/*
 * Continuation for the cookie fetch. When resumed, it calls the fetch again with itself and wraps
 * any finished value in Result2.
 */
package unnamed;

public final class SuspendResultContinuation6 extends Continuation2 {
    public Object result;
    public int stateBits;
    public final CookieProvider suspendFunction;

    public SuspendResultContinuation6(CookieProvider suspendFunction, Continuation2 continuation) {
        super(continuation);
        this.suspendFunction = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CookieProvider surrogate = this.suspendFunction;
        this.result = result;
        // Sets the sign bit of stateBits before calling fetchEiCookie with this continuation.
        this.stateBits |= Integer.MIN_VALUE;
        Object res = surrogate.fetchEiCookie(this);
        // The suspension marker is returned unwrapped, so the caller sees the suspension. Only a
        // completed value is wrapped in Result2.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }
        return new Result2(res);
    }
}
