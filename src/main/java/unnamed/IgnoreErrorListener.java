/*
 * A coroutine context element, registered under the given key, whose exception handler discards
 * every exception it receives.
 */
package unnamed;

public final class IgnoreErrorListener extends AbstractContextElement implements ExceptionHandler2 {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    public IgnoreErrorListener(ContextKeyType key) {
        super(key);
    }
}
