/*
 * Wraps a coroutine context as a scope usable with try-with-resources; closing it cancels the
 * wrapped context with a null cause.
 */
package unnamed;

public final class ClosableHandle implements AutoCloseable, CoroutineScope2 {
    public final ScopeContext handle;

    public ClosableHandle(ScopeContext coroutineContext) {
        this.handle = coroutineContext;
    }

    @Override
    public final ScopeContext getContext() {
        return this.handle;
    }

    @Override
    public final void close() {
        CoroutineUtils.cancel(this.handle, null);
    }
}
