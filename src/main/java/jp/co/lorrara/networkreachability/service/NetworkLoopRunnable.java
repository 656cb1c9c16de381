/*
 * Sends message code 100 to the shared scheduler handler, the code that ScheduleHandlerCallback
 * turns into a network test run.
 */
package jp.co.lorrara.networkreachability.service;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class NetworkLoopRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            SchedulerState.handler.sendEmptyMessage(100);
        } catch (Exception e) {
            // Send failures are only logged, so the caller never sees an exception.
            Logger2.logWarn("h", e.getMessage());
        }
    }
}
