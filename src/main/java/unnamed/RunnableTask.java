/*
 * Packs many small deferred actions into one Runnable: the kind byte chosen at construction picks
 * which branch of run() executes, and target holds the object that branch casts and acts on. Kinds
 * 6, 9, 10, 12 and 18 repost this same instance to a view after a delay, so a time seek view
 * advances one step per tick until its position leaves the view's offset range. Kind 13 drains a
 * task runner's queue on the current thread, kind 2 logs boot timings once, and the default branch
 * recomputes the media volume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.adjust.sdk.ILogger;
import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.PurchaseVerificationHandler;
import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;

/**
 * Both fields are final, so a single instance can be posted again and again; the self-reposting
 * kinds rely on this.
 */
public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 through 20 have their own cases, and any other value
     * falls through to the volume branch.
     */
    public final byte kind;
    /**
     * Cast to the type the chosen branch expects; a target of the wrong type throws
     * ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * Builds the WebView-destroy task (kind 20) from the holder's payload, which therefore has to
     * be a WebView by the time run() executes.
     */
    public RunnableTask(SourceHolder target) {
        this.kind = 20;
        this.target = target.payload;
    }

    /**
     * General constructor; each kind must be paired with a target of the type its branch casts to.
     */
    public RunnableTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PanelState panelState = (PanelState) this.target;
                // Bit 1 and bit 4096 each trigger their own refresh; e.g. flagBits 4097 refreshes
                // flag 0 and then flag 108, while 4096 alone refreshes only flag 108.
                if ((panelState.flagBits & 1) != 0) {
                    panelState.refreshFlag(0);
                }
                if ((panelState.flagBits & 4096) != 0) {
                    panelState.refreshFlag(108);
                }
                // Reset after the refreshes, so the flags that were pending are handled once and
                // the state reads as clean afterwards.
                panelState.dirty = false;
                panelState.flagBits = 0;
                return;
            case 1:
                RadarSheetHolder radarSheetHolder = (RadarSheetHolder) this.target;
                // Cleared first, so a new request can be scheduled even when the branches below
                // return early.
                radarSheetHolder.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) radarSheetHolder.sheet;
                SheetController sheetController = bottomSheetBehavior.Q;
                // While the controller is still settling, the holder's own height update is used;
                // otherwise the height goes to the behavior only when its P value equals 2, and in
                // any other state it is dropped.
                if (sheetController != null && sheetController.isSettling()) {
                    radarSheetHolder.updateHeight(radarSheetHolder.sheetHeight);
                    return;
                } else {
                    if (bottomSheetBehavior.P == 2) {
                        bottomSheetBehavior.N(radarSheetHolder.sheetHeight);
                        return;
                    }
                    return;
                }
            case 2:
                Context context = ((ImageView) this.target).getContext();
                context.getClass();
                // All three start times at zero means nothing was recorded or the event was
                // already sent, so nothing is logged.
                if (SharedUtils.firstTimestamp == 0 && SharedUtils.lastTimestamp == 0 && SharedUtils.elapsedTotal == 0) {
                    return;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                long appStart = SharedUtils.firstTimestamp;
                // Each span is uptime minus its start, or 0 when that start is unset; e.g. a start
                // of 1200 at uptime 2000 gives 800 ms, and a start of 0 gives 0.
                long appElapsed = appStart > 0 ? uptimeMillis - appStart : 0L;
                long firstStart = SharedUtils.lastTimestamp;
                long firstElapsed = firstStart > 0 ? uptimeMillis - firstStart : 0L;
                long activityStart = SharedUtils.elapsedTotal;
                long activityElapsed = activityStart > 0 ? uptimeMillis - activityStart : 0L;
                // The starts are reset before the sign check, so each recorded set is reported at
                // most once, even when it is then discarded.
                SharedUtils.firstTimestamp = 0L;
                SharedUtils.lastTimestamp = 0L;
                SharedUtils.elapsedTotal = 0L;
                // A negative span means a start later than the current uptime; the whole event is
                // dropped rather than logged with such a value.
                if (appElapsed < 0 || firstElapsed < 0 || activityElapsed < 0) {
                    return;
                }
                int logMode = CustomLogWrapper.mode;
                CustomLogWrapper createPreferenceStore = MessageUtils.createPreferenceStore(context, SharedUtils.class.getSimpleName());
                // Logs a boottime event whose parameters are the three spans and the platform SDK
                // level, each as a decimal string.
                createPreferenceStore.logEvent("boottime", unnamed.BundleMapUtils.linkedMapOrEmpty(new unnamed.HttpHeader[]{new unnamed.HttpHeader("bootapp", String.valueOf(appElapsed)), new unnamed.HttpHeader("boot1st", String.valueOf(firstElapsed)), new unnamed.HttpHeader("bootact", String.valueOf(activityElapsed)), new unnamed.HttpHeader("sdkver", String.valueOf(Build.VERSION.SDK_INT))}));
                return;
            case 3:
                BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
                // The refresh runs only while a view is pending; otherwise this kind does nothing.
                if (baseFragment2.pendingView != null) {
                    baseFragment2.refresh();
                    return;
                }
                return;
            case 4:
                ((FragmentHost) this.target).setActive(true);
                return;
            case 5:
                ((InstallReferrer) this.target).startConnection();
                return;
            // Auto-play step: moves the time seek view to one past the model's current index, then
            // either ends playback or schedules itself again.
            case 6:
                WeatherSheetState weatherSheetState = (WeatherSheetState) this.target;
                SheetBinding sheetBinding = weatherSheetState.binding;
                // Without a binding, the step is skipped and nothing is reposted, so playback
                // stops.
                if (sheetBinding != null) {
                    TimeSeekScrollView timeSeekScrollView = (TimeSeekScrollView) sheetBinding.timeSeekView;
                    int nextPosition = ((Number) weatherSheetState.getSheetModel().currentIndex.getValue()).intValue() + 1;
                    TimeSeekScrollView.setPosition(timeSeekScrollView, nextPosition, 4);
                    OffsetRange offsetRange = timeSeekScrollView.getOffsetRange();
                    int rangeStart = offsetRange.first;
                    // A position outside first..last ends playback; e.g. with range 0..5 an index
                    // of 5 gives 6, which exceeds last and dismisses. Inside the range, this same
                    // instance runs again after 900 ms.
                    if (nextPosition > offsetRange.last || rangeStart > nextPosition) {
                        weatherSheetState.dismiss();
                        return;
                    } else {
                        sheetBinding.getView().postDelayed(this, 900L);
                        return;
                    }
                }
                return;
            case 7:
                DeferredValue deferredValue = (DeferredValue) this.target;
                Object pendingValue;
                // The value is taken and replaced by EMPTY under the lock, so another writer sees
                // the slot as free; deliver runs after the lock is released, so it does not hold
                // up other users of the lock.
                synchronized (deferredValue.lock) {
                    pendingValue = deferredValue.value;
                    ((DeferredValue) this.target).value = DeferredValue.EMPTY;
                }
                ((DeferredValue) this.target).deliver(pendingValue);
                return;
            case 8:
                PurchaseVerificationHandler.c((PurchaseVerificationHandler) this.target);
                return;
            // Same auto-play step as kind 6, on the rain sheet views, driven by the detail view
            // model's selected index and repeating every 900 ms.
            case 9:
                RadarMapController3 radarMapController3 = (RadarMapController3) this.target;
                RainSheetViews rainSheetViews = (RainSheetViews) radarMapController3.loadingTarget;
                if (rainSheetViews != null) {
                    TimeSeekScrollView rainSeekView = rainSheetViews.timeSeekView;
                    int rainPosition = ((Number) radarMapController3.getDetailViewModel().selectedIndex.getValue()).intValue() + 1;
                    TimeSeekScrollView.setPosition(rainSeekView, rainPosition, 4);
                    OffsetRange rainRange = rainSeekView.getOffsetRange();
                    int rainStart = rainRange.first;
                    if (rainPosition > rainRange.last || rainStart > rainPosition) {
                        radarMapController3.dismiss();
                        return;
                    } else {
                        rainSheetViews.root.postDelayed(this, 900L);
                        return;
                    }
                }
                return;
            // Same step again, driven by the map view model's time index on the controller's sheet
            // views.
            case 10:
                RadarMapController3 mapController = (RadarMapController3) this.target;
                SheetViews sheetViews = (SheetViews) mapController.loadingTarget;
                if (sheetViews != null) {
                    TimeSeekScrollView mapSeekView = sheetViews.timeSeekView;
                    int mapPosition = ((Number) mapController.getMapViewModel().timeIndex.getValue()).intValue() + 1;
                    TimeSeekScrollView.setPosition(mapSeekView, mapPosition, 4);
                    OffsetRange mapRange = mapSeekView.getOffsetRange();
                    int mapStart = mapRange.first;
                    if (mapPosition > mapRange.last || mapStart > mapPosition) {
                        mapController.dismiss();
                        return;
                    } else {
                        sheetViews.getRootView().postDelayed(this, 900L);
                        return;
                    }
                }
                return;
            case 11:
                SdkClickHandler.e((SdkClickHandler) this.target);
                return;
            // Same step for a detail view model's own views, repeating every 900 ms.
            case 12:
                DetailViewModel detailViewModel = (DetailViewModel) this.target;
                SheetViews detailViews = detailViewModel.views;
                if (detailViews != null) {
                    TimeSeekScrollView detailSeekView = detailViews.timeSeekView;
                    int detailPosition = ((Number) detailViewModel.getMapViewModel().timeIndex.getValue()).intValue() + 1;
                    TimeSeekScrollView.setPosition(detailSeekView, detailPosition, 4);
                    OffsetRange detailRange = detailSeekView.getOffsetRange();
                    int detailStart = detailRange.first;
                    if (detailPosition > detailRange.last || detailStart > detailPosition) {
                        detailViewModel.dismiss();
                        return;
                    } else {
                        detailViews.getRootView().postDelayed(this, 900L);
                        return;
                    }
                }
                return;
            // Worker loop: takes tasks from the runner one after another on this thread and
            // returns once nextTask yields null.
            case 13:
                TaskRunner taskRunner = (TaskRunner) this.target;
                TaskEntry nextEntry;
                synchronized (taskRunner) {
                    // The counter update and the first fetch share one synchronized block, so the
                    // runner's bookkeeping and its queue change together.
                    taskRunner.maxRunners++;
                    nextEntry = taskRunner.nextTask();
                }
                if (nextEntry != null) {
                    // The thread's original name is kept so that every exit path can restore it
                    // after the tasks rename the thread.
                    Thread currentThread = Thread.currentThread();
                    String name = currentThread.getName();
                    TaskEntry taskEntry = nextEntry;
                    while (true) {
                        try {
                            currentThread.setName(taskEntry.name);
                            Logger logger = ((TaskRunner) this.target).logger;
                            TaskQueue taskQueue = taskEntry.listener;
                            taskQueue.getClass();
                            // Timing is measured only when FINE logging is enabled; otherwise
                            // startNanos stays -1 and is not read.
                            boolean isLoggable = logger.isLoggable(Level.FINE);
                            long startNanos = -1;
                            if (isLoggable) {
                                startNanos = System.nanoTime();
                                TaskLogs.log(logger, taskEntry, taskQueue, "starting");
                            }
                            long computeDelay;
                            // computeDelay runs the task, and its result is handed to finishTask.
                            // A failure is logged with its duration and rethrown to the outer
                            // handler.
                            try {
                                computeDelay = taskEntry.computeDelay();
                            } catch (Throwable runFailure) {
                                if (isLoggable) {
                                    TaskLogs.log(logger, taskEntry, taskQueue, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos));
                                }
                                throw runFailure;
                            }
                            if (isLoggable) {
                                TaskLogs.log(logger, taskEntry, taskQueue, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - startNanos));
                            }
                            TaskRunner runner = (TaskRunner) this.target;
                            synchronized (runner) {
                                // Finishing the task and fetching the next one happen under a
                                // single lock acquisition.
                                runner.finishTask(taskEntry, computeDelay, true);
                                nextEntry = runner.nextTask();
                            }
                            taskEntry = nextEntry;
                            if (taskEntry == null) {
                                currentThread.setName(name);
                                return;
                            }
                        } catch (Throwable failure) {
                            try {
                                // On any failure the task is finished with -1 and false. An
                                // InterruptedException sets the thread's interrupt flag again and
                                // ends the loop quietly; anything else is rethrown after the
                                // thread name is restored.
                                TaskRunner runner = (TaskRunner) this.target;
                                synchronized (runner) {
                                    runner.finishTask(taskEntry, -1L, false);
                                }
                                if (!(failure instanceof InterruptedException)) {
                                    throw failure;
                                }
                                currentThread.interrupt();
                            } catch (Throwable rethrown) {
                                currentThread.setName(name);
                                throw rethrown;
                            }
                            currentThread.setName(name);
                            return;
                        }
                    }
                } else {
                    return;
                }
            // Logs a verbose fired message that includes a value from the timer, then runs the
            // object the timer supplies.
            case 14:
                Object[] cycleArgs = new Object[1];
                TimerCycle timerCycle = (TimerCycle) this.target;
                ILogger cycleLogger = TimerCycle.b(timerCycle);
                cycleArgs[0] = TimerCycle.c(timerCycle);
                cycleLogger.verbose("%s fired", cycleArgs);
                TimerCycle.a(timerCycle).run();
                return;
            // One-shot variant of kind 14: after running, it makes one further call on the timer.
            case 15:
                Object[] onceArgs = new Object[1];
                TimerOnce timerOnce = (TimerOnce) this.target;
                ILogger onceLogger = TimerOnce.b(timerOnce);
                onceArgs[0] = TimerOnce.c(timerOnce);
                onceLogger.verbose("%s fired", onceArgs);
                TimerOnce.a(timerOnce).run();
                TimerOnce.d(timerOnce);
                return;
            // Queues a new subscription task. Only when no task is active is the queue head
            // polled, made the active service and started on the manager's executor; otherwise the
            // new task waits in the queue.
            case 16:
                MultiRoleWrapper multiRoleWrapper = ((WrapperHolder) this.target).wrapper;
                TopicSubscriptionManager topicSubscriptionManager = (TopicSubscriptionManager) multiRoleWrapper.secondary;
                SubscriptionTaskImpl subscriptionTaskImpl = new SubscriptionTaskImpl(multiRoleWrapper);
                subscriptionTaskImpl.owner = topicSubscriptionManager;
                ((ArrayDeque) topicSubscriptionManager.state).add(subscriptionTaskImpl);
                if (((SubscriptionTask) topicSubscriptionManager.service) == null) {
                    SubscriptionTask subscriptionTask = (SubscriptionTask) ((ArrayDeque) topicSubscriptionManager.state).poll();
                    topicSubscriptionManager.service = subscriptionTask;
                    if (subscriptionTask != null) {
                        subscriptionTask.executeOnExecutor((ThreadPoolExecutor) topicSubscriptionManager.context);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ((SheetController) this.target).setState(0);
                return;
            // Same auto-play step for the detail menu state, but it repeats every 1500 ms.
            case 18:
                DetailMenuState detailMenuState = (DetailMenuState) this.target;
                RadarSheetBinding radarSheetBinding = detailMenuState.binding;
                if (radarSheetBinding != null) {
                    TimeSeekScrollView menuSeekView = radarSheetBinding.timeSeekView;
                    int menuPosition = ((Number) detailMenuState.getDetailViewModel().seekIndex.getValue()).intValue() + 1;
                    TimeSeekScrollView.setPosition(menuSeekView, menuPosition, 4);
                    OffsetRange menuRange = menuSeekView.getOffsetRange();
                    int menuStart = menuRange.first;
                    if (menuPosition > menuRange.last || menuStart > menuPosition) {
                        detailMenuState.dismiss();
                        return;
                    } else {
                        radarSheetBinding.getRoot().postDelayed(this, 1500L);
                        return;
                    }
                }
                return;
            case 19:
                try {
                    // The returned agent string is discarded and any Throwable is swallowed, so
                    // this kind cannot fail the thread that runs it.
                    WebSettings.getDefaultUserAgent((Context) this.target);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            // Destroys the WebView given as target; this is the kind the SourceHolder constructor
            // builds.
            case 20:
                ((WebView) this.target).destroy();
                return;
            default:
                VolumeObserver volumeObserver = (VolumeObserver) this.target;
                AudioManager audioManager = volumeObserver.audioManager;
                // Stream type 3 is AudioManager.STREAM_MUSIC. Volume is current divided by max,
                // clamped to 1; e.g. 7 of 15 gives about 0.467, and a current or max of 0 gives 0.
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                float volume;
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    volume = (float) streamVolume / streamMaxVolume;
                    if (volume > 1.0f) {
                        volume = 1.0f;
                    }
                } else {
                    volume = 0.0f;
                }
                // The pending flag is cleared before the comparison, so a change that arrives
                // during this run can schedule another check.
                volumeObserver.changePending.set(false);
                // getAndSet stores the new volume and returns the previous one; the handler is
                // notified only when they differ, so repeated runs at the same level post nothing.
                if (((Float) volumeObserver.currentVolume.getAndSet(Float.valueOf(volume))).floatValue() != volume) {
                    volumeObserver.handler.post(new VolumeChangeTask(this, volume));
                    return;
                }
                return;
        }
    }
}
