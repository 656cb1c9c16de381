/*
 * Handles every message on the handler it backs by logging its what code through Logger2 and
 * returning true, so none falls through.
 */
package jp.co.lorrara.networkreachability.utils;

import android.os.Handler;
import android.os.Message;

public final class LoggingHandlerCallback implements Handler.Callback {
    public LoggingHandlerCallback(MessageThread thread) {}

    @Override
    public boolean handleMessage(final Message message) {
        Logger2.logMessage("m", "processing " + message.what);
        return true;
    }
}
