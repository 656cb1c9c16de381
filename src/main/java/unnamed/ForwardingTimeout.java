/*
 * Poolable that forwards each timeout and deadline operation to a delegate. The delegate field is
 * public and mutable, and every call reads it afresh, so the wrapped target can be swapped without
 * replacing this object. All results come from the delegate, including the Poolable returned by
 * the setters, so chained calls continue on the delegate and not on this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Poolable {
    public Poolable delegate;

    public ForwardingTimeout(Poolable poolable) {
        // A null delegate is rejected at construction.
        if (poolable == null) {
            throw new NullPointerException();
        }
        this.delegate = poolable;
    }

    @Override // unnamed.Poolable
    public final Poolable deadline(long deadlineNanoTime) {
        return this.delegate.deadline(deadlineNanoTime);
    }
    @Override // unnamed.Poolable
    public final Poolable clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override // unnamed.Poolable
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override // unnamed.Poolable
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override // unnamed.Poolable
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override // unnamed.Poolable
    public final Poolable timeout(long timeout, TimeUnit timeUnit) {
        // timeUnit is dereferenced first, so a null unit fails here before reaching the delegate.
        timeUnit.getClass();
        return this.delegate.timeout(timeout, timeUnit);
    }

    @Override // unnamed.Poolable
    public final Poolable clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override // unnamed.Poolable
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }
}
