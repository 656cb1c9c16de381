/*
 * Keeps one callback per activity host, registered under the "TaskOnStopCallback" tag, that holds
 * stop listeners through weak references. When i() runs, each listener still reachable gets
 * onStop, then the list is cleared, so each registration fires at most once. Each access to the
 * list is synchronized on the list itself.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskOnStopCallback extends u26 {
    public final ArrayList listeners = new ArrayList();

    public TaskOnStopCallback(ActivityHost activityHost) {
        super(activityHost);
        // The constructor registers the instance with the host under the same tag that getOrCreate
        // searches for.
        activityHost.addResultListener("TaskOnStopCallback", this);
    }

    public static TaskOnStopCallback getOrCreate(Activity activity) {
        TaskOnStopCallback taskOnStopCallback;
        ActivityHost activityHost = u26.b(activity);
        // Lookup and creation happen under the host's lock.
        synchronized (activityHost) {
            taskOnStopCallback = (TaskOnStopCallback) activityHost.findFragment(TaskOnStopCallback.class, "TaskOnStopCallback");
            if (taskOnStopCallback == null) {
                taskOnStopCallback = new TaskOnStopCallback(activityHost);
            }
        }
        return taskOnStopCallback;
    }

    @Override
    public final void i() {
        ArrayList arrayList = this.listeners;
        synchronized (arrayList) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                StopListener stopListener = (StopListener) ((WeakReference) iterator.next()).get();
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
            arrayList.clear();
        }
    }

    public final void addListener(StopListener stopListener) {
        ArrayList arrayList = this.listeners;
        synchronized (arrayList) {
            // Weak references let listeners be garbage-collected without being removed; cleared
            // references are skipped in i().
            arrayList.add(new WeakReference(stopListener));
        }
    }
}
