/*
 * Sends an event to the tasks in subscribers. For the cell-info update action it stores the event
 * time on each CellInfoTask2 and sends message 1001 to that task's handler; other types are only
 * logged. Any exception is caught and logged.
 */
package jp.co.lorrara.networkreachability.eventbus;

import android.os.Handler;

import java.util.ArrayList;

import jp.co.lorrara.networkreachability.task.CellInfoTask2;
import jp.co.lorrara.networkreachability.utils.Logger2;

public final class EventSubject {
    public final ArrayList subscribers = new ArrayList();

    public final void notifySubscribers(String type, long time) {
        try {
            ArrayList c = this.subscribers;
            for (int i = 0, count = c.size(); i < count; i++) {
                Releasable releasable = (Releasable) c.get(i);
                // Each entry must be a CellInfoTask2; any other type throws ClassCastException,
                // which is caught below and skips the remaining subscribers.
                CellInfoTask2 subscriber = (CellInfoTask2) releasable;
                Logger2.logInfo("EVENT_TAG", "eventbus update:" + type);
                if (CellInfoTask2.UPDATE_CELL_INFO_ACTION.equals(type)) {
                    subscriber.referenceTimeMillis = time;
                    Handler h = subscriber.handler;
                    if (h != null) h.sendEmptyMessage(1001);
                }
            }
        } catch (Exception e) {
            Logger2.logException("EventSubscriptionSubjec", e);
        }
    }
}
