/*
 * Coroutine exception handler, registered under the given context key, that ignores every
 * exception it receives.
 */
package unnamed;

public final class NoOpFailureCallback extends BaseCallback implements ExceptionHandler2 {
    public NoOpFailureCallback(ContextKeyType key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable t) {
    }
}
