/*
 * Completes a TaskHandle with a result or an exception, and can hook a cancel token at
 * construction.
 */
package unnamed;

public final class TaskWrapper {
    public final TaskHandle source = new TaskHandle();

    public TaskWrapper() {
    }

    public TaskWrapper(CancelToken cancelToken) {
        // Registers a TaskCallback tied to this wrapper to run when the token is canceled.
        cancelToken.onCanceled(new TaskCallback(this, (byte) 8));
    }

    public final void setResult(Object obj) {
        this.source.setResult(obj);
    }

    public final void setException(Exception exc) {
        TaskHandle taskHandle = this.source;
        taskHandle.getClass();
        FlowBuilder.requireNonNull("Exception must not be null", exc);
        // Only the first completion wins. If the handle is already completed, the exception is
        // dropped and no listeners run; otherwise listeners are flushed after the lock is
        // released.
        synchronized (taskHandle.lock) {
            if (taskHandle.completed) {
                return;
            }
            taskHandle.completed = true;
            taskHandle.exception = exc;
        }
        taskHandle.listeners.flush(taskHandle);
    }

    public final void trySetResult(Object obj) {
        this.source.trySetResult(obj);
    }
}
