/*
 * Ends a cancelled run on the main thread. It quits the worker thread, reports requestId to the
 * listener if one is set, then clears the listener so a repeated run calls nobody.
 */
package jp.co.lorrara.networkreachability.process;

public final class StopProcessTask implements Runnable {
    public final CancelTasksTask cancelTask;

    public StopProcessTask(CancelTasksTask cancelTask) { this.cancelTask = cancelTask; }

    @Override
    public final void run() {
        this.cancelTask.process.workerThread.quit();
        ProcessController process = this.cancelTask.process;
        TestListener l = process.listener;
        if (l != null) {
            l.onTestCompleted(process.requestId);
        }
        this.cancelTask.process.listener = null;
    }
}
