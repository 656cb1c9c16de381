/*
 * Abstract base for event buffering: it builds an unbounded LinkedBlockingQueue, a single-thread
 * executor and the shared CustomLogPrivate config. Subclasses supply enqueueing, flushing, sending
 * and shutdown, and EventQueueThread drives the buffer by polling queue while running is true.
 */
package jp.co.weltalin.android.customlog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;

/**
 * ログ(イベント)をBufferするクラス
 */
public abstract class EventBuffer {
    /**
     * Declared volatile so the polling thread sees a stop request made from another thread.
     */
    public volatile boolean running = true;
    public LinkedBlockingQueue queue = null;
    public CustomLogPrivate config = null;
    public final ExecutorService executor;
    /**
     * Read by the polling thread to allow a send on a pass where no event arrived.
     */
    public boolean sendScheduled = false;

    /**
     * コンストラクタ
     */
    public EventBuffer() {
        this.executor = Executors.newSingleThreadExecutor();
        this.queue = new LinkedBlockingQueue();
        this.config = CustomLogPrivate.getInstance();
    }

    public abstract void enqueue(LogEvent pageVisit);

    public abstract void flush();

    public abstract boolean isTimeToSend();

    public abstract boolean isSendRequired();

    public abstract void handleEvent(LogEvent pageVisit);

    public abstract void sendLogs(JSONArray logs, ArrayList<Integer> ids);

    public abstract void deleteByIds(ArrayList<Integer> ids);

    public abstract void stopQueue();

    public abstract void releaseResources();
}
