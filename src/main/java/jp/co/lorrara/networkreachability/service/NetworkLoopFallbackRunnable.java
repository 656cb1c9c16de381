/*
 * Asks the shared scheduler handler for a network test by sending message code 100, the code
 * ScheduleHandlerCallback maps to network runs.
 */
package jp.co.lorrara.networkreachability.service;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class NetworkLoopFallbackRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            SchedulerState.handler.sendEmptyMessage(100);
        } catch (Exception e) {
            // A failure to send, such as an unset handler, is logged instead of thrown.
            Logger2.logWarn("h", e.getMessage());
        }
    }
}
