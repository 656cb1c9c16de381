/*
 * Handles scheduler handler messages: code 100 starts a network test and code 101 a throughput
 * test. Each run uses a new ProcessController built from SchedulerState's context and listener.
 */
package jp.co.lorrara.networkreachability.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ScheduleHandlerCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message msg) {
        // Any other code is ignored.
        switch (msg.what) {
            case 100:

                Logger2.logMessage("h", "Schedule periodic using ServiceScheduledExecutor loop(NetWork)");
                // A fresh controller per message, so back-to-back messages start independent runs.
                new ProcessController((Context) SchedulerState.contextRef.get(), SchedulerState.listener, "ACTION_NOTIFICATION_ALARM_NETWORK").startTasks();

                break;
            case 101:

                Logger2.logMessage("h", "Schedule periodic using ServiceScheduledExecutor loop(Throughput)");
                new ProcessController((Context) SchedulerState.contextRef.get(), SchedulerState.listener, "ACTION_NOTIFICATION_ALARM_THROUGHPUT").startTasks();

                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
