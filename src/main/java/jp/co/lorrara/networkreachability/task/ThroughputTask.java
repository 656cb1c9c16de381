/*
 * Checks whether the throughput test conditions hold, then tells the controller either to stop
 * tasks or that this task is done. No measurement runs here. The check holds a lock shared through
 * ThroughputRequirement. Once the task is released, the listener is null and no callback is made.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.Context;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.throughput.ThroughputRequirement;
import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ThroughputTask extends ReleasableTask {
    public final Context context;
    /**
     * Passed to ThroughputRequirement to choose which conditions are checked.
     */
    public final boolean fullTest;
    public ProcessController listener;

    public ThroughputTask(Context context, boolean fullTest, ProcessController processController) {
        this.context = context;
        this.fullTest = fullTest;
        this.listener = processController;
    }

    @Override
    public final void releaseResource() {
        Logger2.logMessage("b", "releaseResource");
        this.listener = null;
    }

    @Override
    public final void run() {
        if (released) {
            return;
        }
        Logger2.logMessage("b", "run");
        ThroughputRequirement throughputRequirement = new ThroughputRequirement(this.context, this.fullTest);
        boolean isMet;
        // Holding the shared lock keeps this check from overlapping with other code that holds the
        // same lock.
        synchronized (ThroughputRequirement.lock) {
            isMet = throughputRequirement.isMet();
        }
        if (!isMet) {
            Logger2.logMessage("b", "Don't meet the testing condition");
            ProcessController processController = this.listener;
            if (processController == null) {
                return;
            }
            Logger2.logInfo("f", "Throughput requirement not meet, STOP tasks");
            // A failed requirement stops the task chain instead of reporting this task as done.
            processController.stopTasks(false);
            return;
        }
        ProcessController processController = this.listener;
        if (processController == null) {
            return;
        }
        Logger2.logInfo("f", "Throughput requirement meets, START throughput tasks");
        Logger2.logInfo("f", "ThroughputTask finished");
        // A passing check only reports completion; the following steps are left to the controller.
        processController.onTaskDone();
    }
}
