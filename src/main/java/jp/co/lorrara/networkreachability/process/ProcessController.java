/*
 * Coordinates one measurement run for an alarm action in two phases. startTasks arms a delayed
 * StopTimeoutTask on the main handler and posts a first batch of tasks to the worker thread.
 * onTaskDone counts mandatoryTaskCount down. At zero it runs measurement, notification and
 * log-upload tasks in order on a single-thread executor, ending with TasksDoneTask. Authentication
 * denials and data cleansing both go through stopTasks, which queues CancelTasksTask ahead of all
 * worker work. running, pendingTasks and sharedParams are shared by the caller, the worker thread
 * and the executor.
 */
package jp.co.lorrara.networkreachability.process;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.lorrara.networkreachability.eventbus.EventSubject;
import jp.co.lorrara.networkreachability.task.AppNotifyTask;
import jp.co.lorrara.networkreachability.task.CellInfoTask;
import jp.co.lorrara.networkreachability.task.CellInfoTask2;
import jp.co.lorrara.networkreachability.task.DelayTask;
import jp.co.lorrara.networkreachability.task.DeviceInfoTask;
import jp.co.lorrara.networkreachability.task.DozeModeTask;
import jp.co.lorrara.networkreachability.task.FusedLocationTask;
import jp.co.lorrara.networkreachability.task.LatencyTestTask;
import jp.co.lorrara.networkreachability.task.LegacyLocationTask;
import jp.co.lorrara.networkreachability.task.LogUploadTask;
import jp.co.lorrara.networkreachability.task.ServerAuthTask;
import jp.co.lorrara.networkreachability.task.ThroughputTask;
import jp.co.lorrara.networkreachability.task.ThroughputTask2;
import jp.co.lorrara.networkreachability.task.UserCountryTask;
import jp.co.lorrara.networkreachability.task.WifiInfoTask;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.MessageThread;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public final class ProcessController {
    public final Context context;

    public final Handler mainHandler;
    /**
     * True from startTasks until the first stopTasks. startTasks and onTaskDone both check it
     * before queuing work.
     */
    public final AtomicBoolean running;
    /**
     * The synchronized wrapper serializes single get and put calls; the map is handed to most
     * tasks in both phases.
     */
    public final Map sharedParams;
    /**
     * Derived from action: for example, ACTION_NOTIFICATION_ALARM_FOREGROUND gives 19 here and 16
     * in secondaryTaskType, and an unrecognized action gives 0 for both. onTaskDone chooses its
     * test batch from this value.
     */
    public final int primaryTaskType;
    public final int secondaryTaskType;
    public final int requestId;
    public final String action;
    public final MessageThread workerThread;
    public final EventSubject subject;
    /**
     * Holds the tasks of both phases so that CancelTasksTask can release everything queued,
     * whether it has run or not.
     */
    public final ArrayList pendingTasks;
    /**
     * startTasks sets this to 3 or 4. Each onTaskDone call subtracts one.
     */
    public final AtomicInteger mandatoryTaskCount;
    public TestListener listener;
    public ExecutorService executor;

    public ProcessController(final Context context, TestListener listener, String action) {
        this.context = context;
        this.listener = listener;
        this.requestId = new Random().nextInt();
        this.action = action;
        this.subject = new EventSubject();
        boolean isLatency = "ACTION_NOTIFICATION_ALARM_NETWORK".equals(action);
        boolean isForeground = "ACTION_NOTIFICATION_ALARM_FOREGROUND".equals(action);
        boolean isThroughput = "ACTION_NOTIFICATION_ALARM_THROUGHPUT".equals(action);
        // pair of task types reported for the alarm action
        this.primaryTaskType = isLatency
                ? 12
                : isForeground
                ? 19
                : isThroughput
                    ? 35
                    : 0;
        this.secondaryTaskType = isLatency
                ? 20
                : isForeground
                    ? 16
                    : isThroughput
                        ? 36
                        : 0;
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a Looper thread; the timeout and StopProcessTask execute there.
        this.mainHandler = new Handler();
        this.running = new AtomicBoolean(false);
        this.sharedParams = Collections.synchronizedMap(new HashMap());
        this.workerThread = new MessageThread();
        this.workerThread.start();
        this.workerThread.initHandler();
        this.pendingTasks = new ArrayList();
        this.mandatoryTaskCount = new AtomicInteger();
    }

    /**
     * Checks run in a fixed order: first a null or false server flag, then any null test flag,
     * then a denied test that matches the alarm. For example, a throughput alarm with
     * isNetworkTestEnable false and throughput true still passes. Only a full pass counts as one
     * mandatory completion.
     */
    public final void onAuthenticationResult(Boolean isNetworkTestEnable, Boolean isThroughputEnable, Boolean isServerEnable) {
        Logger2.logMessage("f", "Authentication API Judgement:network:" + isNetworkTestEnable + " Throughput:" + isThroughputEnable + " ServerEnable" + isServerEnable);
        if (isServerEnable == null) {
            Logger2.logInfo("f", "Authentication API does not return required values, STOP tasks");
            this.stopTasks(false);
            return;
        }
        if (!isServerEnable) {
            Logger2.logInfo("f", "Authentication API denied all of Logging, STOP tasks");
            this.stopTasks(false);
            return;
        }
        if (isNetworkTestEnable == null || isThroughputEnable == null) {
            Logger2.logInfo("f", "Authentication API does not return required values, STOP tasks");
            this.stopTasks(false);
            return;
        }
        if (!isNetworkTestEnable && ("ACTION_NOTIFICATION_ALARM_NETWORK".equals(this.action) || "ACTION_NOTIFICATION_ALARM_FOREGROUND".equals(this.action))) {
            Logger2.logInfo("f", "Authentication API denied network test, STOP tasks");
            this.stopTasks(false);
            return;
        }
        if (!isThroughputEnable && "ACTION_NOTIFICATION_ALARM_THROUGHPUT".equals(this.action)) {
            Logger2.logInfo("f", "Authentication API denied throughput test, STOP tasks");
            this.stopTasks(false);
            return;
        }

        Logger2.logInfo("f", "AuthenticationTask finished");
        this.onTaskDone();
    }

    public final void startTasks() {
        this.running.set(true);
        // stopTasks clears the main handler, so a stop within 60 seconds also cancels this
        // timeout.
        this.mainHandler.postDelayed(new StopTimeoutTask(this), 60000L);
        ArrayList t = new ArrayList();
        Context ctx = this.context;
        Map p = this.sharedParams;
        t.add(new ServerAuthTask(ctx, this));
        t.add(new UserCountryTask(ctx, this));
        t.add(new DeviceInfoTask(ctx, p, this));
        t.add(new WifiInfoTask(ctx, p));
        Object t1 = new CellInfoTask2(ctx, this.subject, p, this);
        Logger2.logInfo("f", "subject instance:" + this.subject.hashCode());
        this.subject.subscribers.add(t1);
        t.add(t1);
        t.add(new DozeModeTask(ctx, p, this));
        ctx = this.context;
        p = this.sharedParams;
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        // A null GoogleApiAvailability, or any result other than SUCCESS, selects the legacy
        // location task.
        t1 = gaa == null || gaa.isGooglePlayServicesAvailable(ctx) != ConnectionResult.SUCCESS
                ? new LegacyLocationTask(ctx, p, this)
                : new FusedLocationTask(ctx, p, this);
        t.add(t1);
        // This count must equal the number of onTaskDone calls expected from the first batch; a
        // throughput alarm with the throughput preference on needs one more, making 4.
        int mandatoryTaskCount = 3;
        if (PrefsHelper.isThroughputTestEnabled(this.context) && "ACTION_NOTIFICATION_ALARM_THROUGHPUT".equals(this.action)) {
            mandatoryTaskCount = 4;
            Boolean isBackground = PrefsHelper.getBackgroundLoggingTest(this.context);
            if (isBackground == null) {
                Logger2.logWarn("f", "pref_key_enable_background_logging_test's value is null");
                return;
            }
            Context ctx2 = this.context;
            boolean isBackground1 = isBackground;
            t.add(new ThroughputTask(ctx2, isBackground1, this));
        }
        this.mandatoryTaskCount.set(mandatoryTaskCount);
        this.pendingTasks.addAll(t);
        for (int i = 0; i < t.size(); ) {
            // A stop during this loop halts posting; anything already in pendingTasks is still
            // released by CancelTasksTask.
            if (!this.running.get()) return;
            this.workerThread.handler.post((Runnable) t.get(i));
            ++i;
        }
    }

    public final void onTaskDone() {
        // decrementAndGet is atomic, so only one caller sees 0. From 3, three calls give 2, 1 and
        // 0, and the third starts phase two; any further calls go negative and start nothing.
        if (this.mandatoryTaskCount.decrementAndGet() == 0 && this.running.get()) {
            ArrayList t = new ArrayList();
            Context ctx;
            Map p;
            int sec;
            int prim;
            // Each measuring task shares a fresh HashMap with the AppNotifyTask that follows it.
            // Here sec holds primaryTaskType, so the cell result goes out as 35, and prim holds
            // secondaryTaskType, so the throughput result goes out as 36.
            if (PrefsHelper.isThroughputTestEnabled(this.context) && 35 == this.primaryTaskType) {
                Logger2.logInfo("f", "ThroughputTest is running");

                ctx = this.context;
                p = this.sharedParams;
                sec = this.primaryTaskType;
                prim = this.secondaryTaskType;

                ArrayList t2 = new ArrayList();
                HashMap f1 = new HashMap();
                t2.add(new CellInfoTask(ctx, this.subject, f1, p));
                t2.add(new AppNotifyTask(ctx, f1, sec, p));
                HashMap f2 = new HashMap();
                t2.add(new ThroughputTask2(ctx, this.subject, f2, p));
                t2.add(new AppNotifyTask(ctx, f2, prim, p));
                t.addAll(t2);
            }
            boolean networkTestEnabled = new PrefsStore(this.context).prefs.getBoolean("pref_key_enable_network_test", true);
            if (networkTestEnabled) {
                sec = this.primaryTaskType;
                // Only network (12) and foreground (19) alarms run latency tests. A network alarm
                // runs one test reported as 12, then a DelayTask, then a second test reported as
                // 20.
                if (12 == sec || 19 == sec) {
                    Logger2.logInfo("f", "NetworkTest is running");
                    ctx = this.context;
                    p = this.sharedParams;
                    prim = this.secondaryTaskType;
                    ArrayList networkTasks = new ArrayList();
                    HashMap f3 = new HashMap();
                    networkTasks.add(new LatencyTestTask(ctx, this.subject, f3, sec, p));
                    networkTasks.add(new AppNotifyTask(ctx, f3, sec, p));
                    networkTasks.add(new DelayTask());
                    HashMap f4 = new HashMap();
                    networkTasks.add(new LatencyTestTask(ctx, this.subject, f4, prim, p));
                    networkTasks.add(new AppNotifyTask(ctx, f4, prim, p));
                    t.addAll(networkTasks);
                }
            }
            // Reached, for example, by a throughput alarm with the throughput preference off,
            // since 35 matches neither branch. A single AppNotifyTask with a null result map is
            // then sent under primaryTaskType.
            if (t.isEmpty()) {
                Logger2.logInfo("f", "Running Task is empty");
                t.add(new AppNotifyTask(this.context, null, this.primaryTaskType, this.sharedParams));
            }
            t.add(new LogUploadTask(this.context));
            this.pendingTasks.addAll(t);
            // One thread runs tasks strictly in submission order. Each AppNotifyTask therefore
            // follows its measurement, the DelayTask separates the two latency tests, and
            // TasksDoneTask runs last.
            this.executor = Executors.newSingleThreadExecutor();

            Iterator iterator = t.iterator();
            Runnable r;
            while (iterator.hasNext()) {
                r = (Runnable) iterator.next();
                this.executor.execute(r);
            }
            this.executor.execute(new TasksDoneTask(this));
            // shutdown only refuses new submissions; queued tasks still run unless CancelTasksTask
            // calls shutdownNow.
            this.executor.shutdown();
        }
        Logger2.logInfo("f", "mandatoryTasks:" + this.mandatoryTaskCount.get());
    }

    public final void onDataCleansed() {
        Logger2.logInfo("f", "Cleansing data conditions meet, STOP tasks");
        this.stopTasks(false);
    }

    public final void stopTasks(boolean b) {
        // Only the call that flips running from true to false goes on; later calls, and calls made
        // before startTasks, return at once.
        if (!this.running.compareAndSet(true, false)) return;
        this.mainHandler.removeCallbacksAndMessages(null);
        this.workerThread.handler.removeCallbacksAndMessages(null);
        MessageThread t = this.workerThread;
        CancelTasksTask task = new CancelTasksTask(this, b);
        // The worker queue was just cleared, so cancellation runs right after whatever task the
        // worker thread is executing now.
        t.handler.postAtFrontOfQueue(task);
    }
}
