/*
 * Cancels a run on the worker thread. It releases each pending task once, empties the list and
 * interrupts the second-phase executor if one exists, then hands the end of the stop to
 * StopProcessTask on the main handler.
 */
package jp.co.lorrara.networkreachability.process;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import jp.co.lorrara.networkreachability.task.ReleasableTask;

public final class CancelTasksTask implements Runnable {
    public final ProcessController process;

    public CancelTasksTask(ProcessController process, boolean withTestListener) {
        this.process = process;
    }

    @Override
    public final void run() {
        ArrayList t = process.pendingTasks;
        for (int i = 0, size = t.size(); i < size; i++) {
            ReleasableTask releasableTask = (ReleasableTask) t.get(i);
            // Skipping flagged tasks keeps releaseResource from running twice on the same task.
            if (releasableTask.released) continue;
            releasableTask.released = true;
            releasableTask.releaseResource();
        }
        process.pendingTasks.clear();
        ExecutorService s = process.executor;
        if (s != null) {
            s.shutdownNow();
        }
        // StopProcessTask must run outside the worker thread, because it quits that thread;
        // posting it lets this run return first.
        process.mainHandler.post(new StopProcessTask(this));
    }
}
