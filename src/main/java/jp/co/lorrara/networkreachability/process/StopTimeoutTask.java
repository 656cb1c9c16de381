package jp.co.lorrara.networkreachability.process;

import jp.co.lorrara.networkreachability.utils.Logger2;

/**
 * Posted when a run starts: stops a run that is still going after its time is up.
 */
public final class StopTimeoutTask implements Runnable {
    public final ProcessController process;

    public StopTimeoutTask(ProcessController process) {
        this.process = process;
    }

    @Override
    public final void run() {
        Logger2.logInfo("f", "Timeout, STOP tasks");
        process.stopTasks(true);
    }
}
