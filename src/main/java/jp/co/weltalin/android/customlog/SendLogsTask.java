/*
 * When run, sends one batch of logs and their ids through ClbSender.sendLogsWithCallback with
 * false as the third argument. Any throwable is caught and logged, so it does not escape the
 * executing thread.
 */
package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

import org.json.JSONArray;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class SendLogsTask implements Runnable {

    public final ClbSender sender;
    public final JSONArray logs;
    public final ArrayList ids;

    public SendLogsTask(ClbSender sender, JSONArray logs, ArrayList ids) {
        this.sender = sender;
        this.logs = logs;
        this.ids = ids;
    }

    @Override
    public final void run() {
        try {
            this.sender.sendLogsWithCallback(this.logs, this.ids, false);
        } catch (Throwable e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
        }
    }
}
