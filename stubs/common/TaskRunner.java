// Stand-in for the install-tracking service's task runner: one background thread for its tasks.
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
