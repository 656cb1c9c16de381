/*
 * HandlerThread whose handler, built by initHandler, sends messages to LoggingHandlerCallback;
 * call start() first, as getLooper() is null before the thread runs.
 */
package jp.co.lorrara.networkreachability.utils;

import android.os.Handler;
import android.os.HandlerThread;

public final class MessageThread extends HandlerThread {
    public Handler handler;

    public MessageThread() {
        super("m");
    }

    public void initHandler() {
        handler = new Handler(getLooper(), new LoggingHandlerCallback(this));
    }
}
