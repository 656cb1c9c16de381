package jp.co.lorrara.networkreachability.process;

import jp.co.lorrara.networkreachability.utils.Logger2;

/**
 * Runs after the last task of a run: ends the run.
 */
public final class TasksDoneTask implements Runnable {
    public final ProcessController process;

    public TasksDoneTask(ProcessController process) {
        this.process = process;
    }

    @Override
    public final void run() {
        Logger2.logInfo("f", "All tasks done");
        process.stopTasks(true);
    }
}
