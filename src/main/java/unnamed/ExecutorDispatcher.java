/*
 * Abstract coroutine dispatcher that can be closed and exposes its backing Executor; its static
 * Key pairs CoroutineDispatcher.Key with another object.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorDispatcher extends CoroutineDispatcher implements Closeable, AutoCloseable {
    public static final DispatcherKey Key = new DispatcherKey(
            CoroutineDispatcher.Key,
            new DateTimeFormatStep((byte) 22)
    );

    /**
     * Returns the executor backing this dispatcher.
     */
    public abstract Executor getExecutor();
}
