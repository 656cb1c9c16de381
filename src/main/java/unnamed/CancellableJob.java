/*
 * Holds a job status in a TaggedDelegate that starts as New and is set to Canceled when cancel
 * runs.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CancellableJob {

    public static final int DEFAULT_STATE;

    public final TaggedDelegate state;

    static {
        DEFAULT_STATE = 0;
        Executors.newSingleThreadExecutor();
    }

    public CancellableJob(ExecutorService executorService) {
        // Throws NullPointerException when the executor is null, so construction fails early.
        executorService.getClass();
        TaggedDelegate delegate = new TaggedDelegate((byte) 8, false);
        delegate.payload = TaskStatus.New;
        this.state = delegate;
    }

    public final void cancel() {
        // Locks on the state object, so other code that locks the same object sees the status
        // write in order.
        synchronized (state) {
            state.payload = TaskStatus.Canceled;
        }
    }

}
