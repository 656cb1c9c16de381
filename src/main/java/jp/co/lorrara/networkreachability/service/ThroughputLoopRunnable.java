/*
 * Sends message code 101 to the shared scheduler handler at once, the code that
 * ScheduleHandlerCallback turns into a throughput test run.
 */
package jp.co.lorrara.networkreachability.service;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ThroughputLoopRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            SchedulerState.handler.sendEmptyMessage(101);
        } catch (Exception e) {
            // Send failures are only logged, not rethrown.
            Logger2.logWarn("h", e.getMessage());
        }
    }
}
