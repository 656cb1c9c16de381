/*
 * Keeps LogEvents in memory in insertion order, keyed by a rising sequence number, and uses JSON
 * for sending. The constructor clamps the capacity, allocates the map and starts an
 * EventQueueThread for this buffer. enqueue offers events to the inherited queue. handleEvent
 * stores an event and marks a send as scheduled. sendLogs copies the oldest events with their
 * keys, deleteByIds removes events by key, and flush trims the oldest ones beyond capacity. events
 * and sequence are guarded by this object's lock. On failure, stopQueue sets events to null, after
 * which the storing and sending methods skip their work.
 */
package jp.co.weltalin.android.customlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * インメモリにイベントを保存する場合の方法です。送信にはJSONを使います。
 */
public final class InMemoryEventBuffer extends EventBuffer {

    /**
     * Clamped to 5..256, e.g. 3 becomes 5 and 1000 becomes 256.
     */
    public final int capacity;
    /**
     * Iteration runs oldest first, which flush and sendLogs rely on; null once stopQueue has run.
     */
    public LinkedHashMap<Integer, LogEvent> events;
    /**
     * Last id handed out; pre-increment gives the first stored event id 1.
     */
    public int sequence;

    /**
     * コンストラクタです。
     * @param capacity イベントの保存容量（5～256に補正されます）
     */
    public InMemoryEventBuffer(int capacity) {
        int bufferSize = capacity;
        if (capacity < 5) {
            bufferSize = 5;
        } else if (capacity > 256) {
            bufferSize = 256;
        }
        this.capacity = bufferSize;
        try {
            synchronized (this) {
                // The clamped size is only the map's initial capacity, not a limit.
                events = new LinkedHashMap<Integer, LogEvent>(bufferSize);
                sequence = 0;
            }
            // Set before the thread starts, so the thread sees the buffer as running from its
            // first step.
            running = true;
            Thread t = new Thread(new EventQueueThread(this));
            t.start();

        } catch (Exception e) {
            stopQueue();
            running = false;
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer", e);
        }
    }

    @Override
    public final void stopQueue() {
        try {
            running = false;
            if (queue != null) {
                queue.clear();
            }
            LogEvent e = new LogEvent();
            e.setup(4, 0L, null, null, null, null);
            // enqueue only offers while events is still non-null, so this event must go in before
            // events is cleared below. On a second stopQueue, events is already null and the event
            // is dropped.
            enqueue(e);
            synchronized (this) {
                events = null;
                sequence = 0;
            }
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer.cleanup", e);
        }
    }

    /**
     * イベントの保存領域が使用可能かを返します。
     */
    @Override
    public final boolean isTimeToSend() {
        // True whenever storage exists, whatever the number of stored events.
        return events != null;
    }

    /**
     * 保存されたイベントが容量に達している場合は即時送信が必要です。
     */
    @Override
    public final boolean isSendRequired() {
        // E.g. with capacity 5, a fifth stored event makes an immediate send required.
        return events != null && (events.size() >= capacity);
    }

     /**
     * イベントを保存します。
     * @param event イベント
     */
    @Override
    public final void handleEvent(LogEvent event) {
        try {
            synchronized (this) {
                if (events != null) {
                    // No size limit applies here; flush later removes the excess.
                    events.put(++sequence, event);
                    sendScheduled = true;
                }
            }
        } catch (Exception e) {
            stopQueue();
            config.transmitter = null;
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer.persist", e);
        }
    }

    /**
     * 容量を超えた分の古いイベントを削除します。
     */
    @Override
    public final void flush() {
        try {
            synchronized (this) {
                if (events != null) {
                    // E.g. capacity 5 and 8 stored gives 3, so the three lowest ids are removed.
                    int max = events.size() - capacity;
                    if (max <= 0) {
                        return;
                    }
                    int i = 0;
                    Iterator<Integer> iterator = events.keySet().iterator();
                    while (iterator.hasNext() && i < max) {
                        iterator.next();
                        iterator.remove();
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            stopQueue();
            config.transmitter = null;
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer.trim", e);
        }
    }

    @Override
    public final void deleteByIds(ArrayList<Integer> ids) {
        try {
            synchronized (this) {
                // Ids that are not stored are ignored by remove.
                for (Integer id : ids) {
                    events.remove(id);
                }
            }
        } catch (Exception e) {
            stopQueue();
            config.transmitter = null;
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer.delete", e);
        }
    }

    @Override
    public final void releaseResources() {
        config.transmitter = null;
    }

    @Override
    public final void sendLogs(JSONArray eventNodes, ArrayList<Integer> eventTags) {
        try {
            if (events != null) {
                int cnt = 0;
                synchronized (this) {
                    for (Map.Entry<Integer, LogEvent> entry : events.entrySet()) {
                        eventNodes.put(entry.getValue().toJson());
                        eventTags.add(entry.getKey());
                        cnt++;
                        // At most 40 events per call, oldest first. eventNodes and eventTags grow
                        // in step, so the same index in both refers to the same event.
                        if (cnt >= 40) {
                            break;
                        }
                    }
                }
            } else {
                // Without storage nothing can be sent, so the pending send is cancelled.
                sendScheduled = false;
            }
        } catch (Exception e) {
            stopQueue();
            config.transmitter = null;
            CustomLogUtil.reportException("CustomLogInMemoryEventBuffer.prepareToFlush", e);
        }
    }
    
    /**
     * キューにイベントを追加します。
     * 保存領域がない場合や保存数が上限に達している場合は破棄します。
     * @param event 保持すべきイベント
     */
    @Override
    public final void enqueue(LogEvent event) {
        if (queue == null || event == null) {
            return;
        }
        // The limit of 2000 counts stored events, not queued ones. At that size, or after storage
        // is cleared, new events are dropped.
        if (events != null && events.size() < 2000) {
            queue.offer(event);
            return;
        }
        String tag = CustomLogUtil.LOG_TAG;
        LoggerProvider.getLogger();
    }

}
