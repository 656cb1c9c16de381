/*
 * Coroutine exception handler. It wraps each uncaught exception in an EventWrapper and emits it
 * through the owner's target, ignoring the coroutine context.
 */
package unnamed;

public final class ExceptionHandler extends ContextElementBase implements ExceptionHandler2 {
    public final ComponentContainer owner;

    public ExceptionHandler(ComponentContainer owner) {
        super(ExceptionHandlerKey.INSTANCE);
        this.owner = owner;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        ((ResultEmitter) this.owner.target).emit(new EventWrapper(exception, (byte) 10));
    }
}
