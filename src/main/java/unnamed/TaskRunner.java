/*
 * Schedules tasks from many queues onto a thread pool. Queues with pending tasks sit in
 * readyQueues, and a queue whose task is running moves to busyQueues. nextTask hands out a due
 * task or waits until the nearest one is due. finishTask returns a queue to the ready list after
 * its task ends and may reschedule the task, updateQueue re-evaluates a queue after it changes,
 * and startAnother submits the shared runner job while the runner count allows. The wait and
 * notify calls need the caller to hold this object's monitor, which these methods do not take
 * themselves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {

    public static final Logger logger2 = Logger.getLogger(TaskRunner.class.getName());
    public final DynamicHolder backend;
    /**
     * True while one thread waits inside nextTask. Any other thread that finds no due task returns
     * null instead of waiting too.
     */
    public boolean awaiting;
    public final RunnableTask runnerJob;
    public int nextQueueId;
    public final ArrayList busyQueues;
    public final ArrayList readyQueues;
    public static final TaskRunner INSTANCE = new TaskRunner(new DynamicHolder(new NamedThreadFactory(Utils.NAME_PREFIX + " TaskRunner", true)));
    public int activeRunners;
    public int maxRunners;
    /**
     * Absolute System.nanoTime value at which the waiting thread plans to wake. An earlier
     * deadline found later triggers notify.
     */
    public long nextAwakeTime;
    public final Logger logger;

    {
        this.logger = TaskRunner.logger2;
    }

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public TaskRunner(DynamicHolder backend) {
        this.backend = backend;
        // Queue names therefore run Q10000, Q10001, and so on.
        this.nextQueueId = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        // A single runner job object is reused for every submission made by startAnother.
        this.runnerJob = new RunnableTask(this, (byte) 13);
    }
    // </editor-fold>

    public final void finishTask(Task toFinish, final long delayNanos, final boolean recurrence) {
        TimeZone timeZone = Utils.TIME_ZONE;
        final TaskQueue tqReal = toFinish.listener;
        // Only the queue's current active task may finish. Any other task reaches Checks.fail.
        if (tqReal.activeTask == toFinish) {
            // A cancel request made while the task ran stops the reschedule, and the flag is
            // cleared so it does not affect the next task.
            final boolean bDid = tqReal.cancelPending;
            tqReal.cancelPending = false;
            tqReal.activeTask = null;
            this.busyQueues.remove(tqReal);
            // A delay of -1 means no repeat. Any other delay is passed to reschedule unless a
            // cancel was pending or the queue is shut down.
            if (delayNanos != -1L && !bDid && !tqReal.shutdown) {
                tqReal.reschedule(toFinish, delayNanos, true);
            }
            if (!tqReal.futureTasks.isEmpty()) {
                this.readyQueues.add(tqReal);
                // When recurrence is set, the queue is made ready but no extra runner is started.
                if (!recurrence) {
                    startAnother();
                }
            }
            return;
        }
        Checks.fail("Check failed.");
    }

    public final Task nextTask() {
        TimeZone timeZone = Utils.TIME_ZONE;

        // Loops until it returns a due task, or returns null when nothing is ready or when another
        // thread already waits.
        do {
            if(this.readyQueues.isEmpty()) return null;

            final long dbNow = System.nanoTime();
            long dbWaitNanos = Long.MAX_VALUE;
            boolean bHadTwo = false;
            Task toRun = null;

            final Iterator toScan = this.readyQueues.iterator();
            while(toScan.hasNext()) {
                // Only the head of each queue's futureTasks is checked, so each head must be that
                // queue's earliest task.
                final Task tlookAt = (Task) ((TaskQueue) toScan.next()).futureTasks.get(0);
                // The delta is clamped at zero, so an overdue task and one due exactly now both
                // count as due.
                final long dbDelta = Math.max(0L, tlookAt.nextExecuteNanoTime - dbNow);

                if(!(dbDelta > 0L)) {
                    // a second task that is already due means another runner should start

                    if(toRun != null) {
                        bHadTwo = true;
                        break;
                    }
                    toRun = tlookAt;
                }
                else {
                    dbWaitNanos = Math.min(dbDelta, dbWaitNanos);
                }
            }

            if(toRun != null) {
                // Setting the time to -1 clears the schedule. The task leaves its queue, and the
                // queue moves from ready to busy, so no other runner takes a task from the same
                // queue while this one runs.
                toRun.nextExecuteNanoTime = -1L;
                final TaskQueue queue = toRun.listener;
                queue.futureTasks.remove(toRun);
                this.readyQueues.remove(queue);
                queue.activeTask = toRun;
                this.busyQueues.add(queue);

                // Starts another runner if a second due task was seen, or if other queues remain
                // ready and no thread waits on them.
                if(bHadTwo || !this.awaiting && !this.readyQueues.isEmpty()) startAnother();
                return toRun;
            }

            if(this.awaiting) {
                // Another thread is already waiting for the next task
                if(dbWaitNanos < this.nextAwakeTime - dbNow) {
                    // wake it so it can wait for the earlier task
                    notify();
                }
                return null;
            }

            this.awaiting = true;
            // For example, now = 1000 and a nearest delay of 3000000 give a wake time of 3001000.
            this.nextAwakeTime = dbNow + dbWaitNanos;

            try {
                if(dbWaitNanos > 0L) {
                    // Splits the delay for wait(millis, nanos). For example, 3500000 ns becomes 3
                    // ms plus 500000 ns.
                    long dbMillis = dbWaitNanos / 1000000L;
                    long dbNanos = dbWaitNanos - (1000000L * dbMillis);
                    if(dbMillis > 0L || dbWaitNanos > 0L) {
                        wait(dbMillis, (int) dbNanos);
                    }
                }
            }
            catch(InterruptedException ex) {
                // On interrupt, cancelAllAndDecide runs on every busy queue and then every ready
                // queue. Ready queues left with no future tasks are dropped, and iterating
                // backwards lets remove(index) run without skipping any entry.
                for(int index = this.busyQueues.size() - 1; index > -1; --index) {
                    final TaskQueue tqBy = (TaskQueue) this.busyQueues.get(index);
                    tqBy.cancelAllAndDecide();
                }

                for(int index = this.readyQueues.size() - 1; index > -1; --index) {
                    final TaskQueue tqBo = (TaskQueue) this.readyQueues.get(index);
                    tqBo.cancelAllAndDecide();
                    if(tqBo.futureTasks.isEmpty()) this.readyQueues.remove(index);
                }
            }
            finally {
                // The flag is cleared however the wait ended, by timeout, notify or interrupt, and
                // the loop then rescans.
                this.awaiting = false;
            }
        } while(true);
    }

    public final void updateQueue(TaskQueue queue) {
        TimeZone timeZone = Utils.TIME_ZONE;

        // A queue with a running task stays in busyQueues, so only idle queues are added to or
        // removed from the ready list.
        if(queue.activeTask == null) {
            if (!queue.futureTasks.isEmpty()) {
                byte[] bytes = ByteConstants.BYTES;
                // The contains check keeps a queue from appearing twice in readyQueues.
                if (!this.readyQueues.contains(queue)) {
                    // the queue wasn't ready, but needs to be
                    this.readyQueues.add(queue);
                }
            }
            else {
                // nothing left to run, so the queue is no longer ready
                this.readyQueues.remove(queue);
            }
        }

        if(this.awaiting) {
            // Wake the waiting thread so it can adjust its timeout.
            notify();
        }
        else startAnother();
    }

    public final TaskQueue newQueue() {
        final int last;
        // Only the id increment is synchronized; the queue itself is built outside the lock.
        synchronized(this) {
            last = this.nextQueueId++;
        }
        return new TaskQueue(this, (new StringBuilder().append('Q').append(last)).toString());
    }

    public final void startAnother() {
        TimeZone timeZone = Utils.TIME_ZONE;

        // The test uses <=, so with maxRunners at 0 one runner may start (activeRunners goes from
        // 0 to 1) and the next call returns.
        if(this.activeRunners <= this.maxRunners) ++this.activeRunners;
        else return;

        ((ThreadPoolExecutor) this.backend.target).execute(this.runnerJob);
    }

}
