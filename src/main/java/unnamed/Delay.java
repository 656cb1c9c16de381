package unnamed;

/**
 * Implementers supply only scheduleResumeAfterDelay. invokeOnTimeout has a delegating default.
 */
public interface Delay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation3 continuation);

    // By default the timeout is scheduled on the shared dispatcher.
    default DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return MainDispatcher.INSTANCE_DISPATCHER.invokeOnTimeout(timeMillis, block, context);
    }
}
