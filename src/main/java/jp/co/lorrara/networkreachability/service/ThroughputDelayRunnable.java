/*
 * Queues a throughput test by sending message code 101 to the scheduler handler after a 60000 ms
 * delay.
 */
package jp.co.lorrara.networkreachability.service;

import android.os.Message;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ThroughputDelayRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            Message message = Message.obtain();
            message.what = 101;
            // Delayed by one minute, so the throughput run starts after any network run triggered
            // at the same moment.
            SchedulerState.handler.sendMessageDelayed(message, 60000L);
        } catch (Exception e) {
            Logger2.logWarn("h", e.getMessage());
        }
    }
}
