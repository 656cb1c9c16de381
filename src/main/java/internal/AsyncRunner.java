package internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs beacon work off the caller's thread, one task after another.
 */
public final class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AsyncRunner() {}

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
