/*
 * Turns a session's event entries into EventRecord values and passes them to the event store of
 * the given binding. When the store reports a change from update, it hands the store's report list
 * to an ErrorTask on the binding's worker executor.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {
    public final ErrorViewBinding reportContext;

    public CrashReporter(ErrorViewBinding reportContext) {
        this.reportContext = reportContext;
    }

    public final void reportSessionEvents(EventBatch session) {

            ErrorViewBinding context = this.reportContext;
            Iterable events = session.getEntries();
            // The list is presized from CollectionUtils.sizeOrDefault so that adding one record
            // per entry avoids regrowth.
            ArrayList eventsToSend = new ArrayList<>(CollectionUtils.sizeOrDefault(events, 10));
            for (EventEntry event : (Iterable<EventEntry>) events) {
               eventsToSend.add(EventRecord.create(event.getType(), event.getTimestamp(), event.getKey(),
                       event.getValue(), event.getVersion()));
            }

            // Holding the store's lock makes update and getReportList one step for other threads
            // that lock the same store, so the list sent matches the update just applied.
            synchronized((EventStore)context.eventStore) {
               if (((EventStore)context.eventStore).update(eventsToSend)) {
                  List onKException = ((EventStore)context.eventStore).getReportList();
                  ((ExecutorWrapper)((ObserverSetHolder)context.workerHolder).first).execute(new ErrorTask(context, onKException, (byte)15));
               }
            }

            Log.isLoggable("FirebaseCrashlytics", 3);

    }
}
