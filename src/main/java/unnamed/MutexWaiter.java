/*
 * Adapts a CancellableContinuationImpl into a waiter for a MutexImpl. Most calls delegate straight
 * to the continuation. The two resume paths also clear a field of the mutex through the
 * MutexImpl.i updater and attach a callback bound to the mutex and this waiter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutexWaiter implements CancellableContinuation, Waiter {
    public final MutexImpl mutex;
    public final CancellableContinuationImpl continuation;

    public MutexWaiter(MutexImpl mutex, CancellableContinuationImpl continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final boolean cancel(Throwable e) {
        return continuation.cancel(e);
    }

    @Override
    public final void completeResume(Object o) {
        continuation.completeResume(o);
    }

    @Override
    public final void invokeOnCancellation(Segment segment, int i) {
        continuation.invokeOnCancellation(segment, i);
    }

    @Override
    public final CoroutineContext getContext() {
        // Exposes the continuation's field e as this waiter's context.
        return continuation.e;
    }

    @Override
    public final Symbol tryResume(Object o, ContextualFunction r) {
        Unit unit = (Unit) o;
        MutexImpl mutex;
        // The field is cleared only when continuation.D returns a non-null Symbol; on a null
        // result the mutex field is left untouched.
        CompletionHandlerAdapter adapter = new CompletionHandlerAdapter(mutex = this.mutex, this);
        Symbol result = continuation.D(unit, adapter);
        if (result != null) {
            MutexImpl.i.set(mutex, null);
        }
        return result;
    }

    @Override
    public final void resume(Object o, ContextualFunction r) {
        Unit unit = (Unit) o;
        AtomicReferenceFieldUpdater updater = MutexImpl.i;
        MutexImpl mutex = this.mutex;
        // Unlike tryResume, this path clears the field unconditionally and before resuming the
        // continuation.
        updater.set(mutex, null);
        SwitchingCallback callback = new SwitchingCallback(mutex, this);
        CancellableContinuationImpl continuation = this.continuation;
        continuation.z(unit, continuation.c, new BoundLambda(callback, (byte) 1));
    }

    @Override
    public final void resumeWith(Object o) {
        continuation.resumeWith(o);
    }
}
