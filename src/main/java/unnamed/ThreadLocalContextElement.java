/*
 * Coroutine context element that carries a value for a ThreadLocal. swapValue installs the stored
 * value and returns what the thread held before, and setValue can put that earlier value back. The
 * element is keyed by a ThreadLocalKey over the same ThreadLocal, so get and minusKey match only
 * that key.
 */
package unnamed;

public final class ThreadLocalContextElement implements KeyHolder {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey key;

    public ThreadLocalContextElement(final Object value, final ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    public final void setValue(final Object value) {
        this.threadLocal.set(value);
    }

    public final Object swapValue() {
        final ThreadLocal threadLocal = this.threadLocal;
        final Object value = threadLocal.get();
        threadLocal.set(this.value);
        return value;
    }

    @Override
    public final Object fold(final Object o, final SuspendFunction2 suspendFunction2) {
        return suspendFunction2.invoke(o, this);
    }

    @Override
    public final KeyHolder get(final ContextKeyType contextKeyType) {
        return this.key.equals(contextKeyType) ? this : null;
    }

    @Override
    public final ContextKeyType getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(final ContextKeyType contextKeyType) {
        // Removing its own key leaves an empty context; any other key leaves the element as it is.
        return this.key.equals(contextKeyType) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        return CoroutineContextKt.y(this, coroutineContext);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
