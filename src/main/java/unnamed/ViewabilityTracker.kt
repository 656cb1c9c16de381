/*
 * Runs one of three coroutine bodies chosen by kind, each using the started flag to tell a first
 * run from a resume. Kind 0 is an endless viewability poll. It first demotes every task that is
 * not Viewable to ViewOut. Then, about every 200 ms, it zeroes the registered tasks' measurements,
 * walks the activity's root view to refill them, and computes visible ratios. It then moves each
 * task between ViewIn, Viewable and ViewOut while logging analytics events. Kind 1 waits for app
 * context initialization and then locks the session mutex with the process name, and kind 2 runs a
 * ResultDispatcher on the main thread.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.graphics.RegionIterator
import android.os.SystemClock
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ViewabilityTracker(
    arity: Int,
    completion: Continuation<*>?,
    private val kind: Byte,
) : SuspendLambdaBase(arity,completion),
    Function2<Any?,Any?,Any?> {
    /**
     * Each fresh instance gets arity 2 whatever arity this one has, and the scope value is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*>? = when (kind) {
        (0).toByte() -> ViewabilityTracker( 2,completion,0)
        (1).toByte() -> ViewabilityTracker(2,completion,1)
        else -> ViewabilityTracker(2,completion,2)
    }
    /**
     * Kind 0's loop only leaves through suspension or a throw, so invoke reports it as suspended.
     * Kinds 1 and 2 pass back whatever invokeSuspend returns.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = when (kind) {
        (0).toByte() -> {
            (create(scope as CoroutineScope2, completion as Continuation<*>) as ViewabilityTracker).invokeSuspend(
                Unit
            )
            COROUTINE_SUSPENDED
        }
        (1).toByte() ->  (create(scope as CoroutineScope2, completion as Continuation<*>) as ViewabilityTracker).invokeSuspend(
            Unit
        )
        else ->  (create(scope as CoroutineScope2, completion as Continuation<*>) as ViewabilityTracker).invokeSuspend(
            Unit
        )
    }

    private var started = false

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            (0).toByte() -> {
                val outcome = result
                val wasStarted: Boolean = started
                val viewOut = ViewState.ViewOut
                val viewable = ViewState.Viewable
                if (wasStarted) {
                    if (!wasStarted) {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(outcome)
                } else {
                    throwOnFailure(outcome)
                    // On the first run only, every task not already Viewable is set to ViewOut;
                    // Viewable tasks keep their state.
                    for (task in ViewRegistry.tasks.values) {
                        if (task.state() != viewable)
                            task.setState(viewOut)
                    }
                }
                // A resume after the delay re-enters here, and each pass is one measurement cycle.
                while (true) {
                    val cycleStart = SystemClock.elapsedRealtimeNanos()
                    val trackingFlag = ViewRegistry.tracking
                    val keys = ViewRegistry.keys
                    var startNanos: Long
                    // With no registered keys, no task is measured and the cycle goes straight to
                    // the delay.
                    if (!keys.isEmpty()) {
                        var iterable: Iterable<ViewTrackingTask> = emptyList()
                        try {
                            val buffer = ParcelUtils.newBuffer()
                            for (value in keys.values) {
                                buffer.add(value)
                            }
                            val orderedKeys = CollectionUtils2.distinct(ParcelUtils.markFinished(buffer))
                            val list = ArrayList<ViewTrackingTask>()
                            iterable = list
                            // Duplicate keys are dropped, and keys with no task in
                            // ViewRegistry.tasks are skipped.
                            for (key in orderedKeys) {
                                val task = ViewRegistry.tasks[key]
                                if (task != null) {
                                    list.add(task)
                                }
                            }
                        } catch (e: NoSuchElementException) {
                            // If building the list throws NoSuchElementException, this cycle
                            // measures and updates no task.
                            e.toString()
                            iterable = emptyList<ViewTrackingTask>()
                        }
                        // Zeroing first means any task the view walk does not update keeps a ratio
                        // of 0 and an empty region and bounds. Such a task cannot reach the 0.5
                        // threshold below.
                        for (task in iterable) {
                            task.setVisibleRatio(0.0f)
                            task.setObstructedRatio(0.0f)
                            task.visibleRegion().setEmpty()
                            task.bounds().setEmpty()
                            task.setObstructionCount(0)
                        }
                        // The walk runs only when the reference, activity, window, decor view and
                        // root view are all non-null; otherwise every task keeps the zeroed
                        // values.
                        val ref = ViewRegistry.activityRef
                        if (ref != null) {
                            var activity: Activity?
                            activity = ref.get()
                            if (activity != null) {
                                val window = activity.window
                                if (window != null) {
                                    val decorView = window.decorView
                                    if (decorView != null) {
                                        val rootView = decorView.rootView
                                        if (rootView != null) {
                                            val set = LinkedHashSet<ViewTrackingTask>()
                                            // Only tasks that collectViews puts in set get a
                                            // visible ratio below, and the map and flag passed in
                                            // are new each cycle.
                                            ViewRegistry.collectViews(set, LinkedHashMap<Int,Int>(), CompletionFlag(), rootView)
                                            val snapshots = ArrayList<LoginUrlHelper>(ParcelUtils.sizeOrDefault(set, 10))
                                            for (task in set) {
                                                val rects = ParcelUtils.newBuffer()
                                                val rect = Rect()
                                                val iterator = RegionIterator(task.visibleRegion())
                                                var visibleArea = 0
                                                // Sum the area of every rectangle in the visible region
                                                while (iterator.next(rect)) {
                                                    val width = rect.width()
                                                    visibleArea = rect.height() * width + visibleArea
                                                    rects.add(Rect(rect))
                                                }
                                                val finishedRects = ParcelUtils.markFinished(rects)
                                                // For example, two 100x50 rectangles over a
                                                // totalArea of 20000 give 10000 / 20000 = 0.5. A
                                                // totalArea of zero or less gives 0 rather than
                                                // dividing.
                                                task.setVisibleRatio(if (task.totalArea() > 0.0f) visibleArea / task.totalArea() else 0.0f)
                                                snapshots.add(LoginUrlHelper(task.trackingKey(), task.state(), task.bounds(), finishedRects, task.visibleRatio(), task.viewInNanos()))
                                            }
                                            val trackingState = ViewRegistry.tracking
                                        }
                                    }
                                }
                            }
                        }
                        val endNanos = SystemClock.elapsedRealtimeNanos()
                        startNanos = cycleStart
                        // Cycle time in milliseconds, rounded half-up to three decimals, so
                        // 1234567 ns becomes 1.235.
                        val doubleValue = BigDecimal((endNanos - cycleStart) / 1E6)
                            .setScale(3, RoundingMode.HALF_UP).doubleValue()
                        val trackingState = ViewRegistry.tracking
                        for (task in iterable) {
                            // Ordinal 0 moves to ViewIn once at least half visible, and ordinal 1
                            // is promoted or demoted. Ordinal 2 is left unchanged, and any other
                            // ordinal throws.
                            val ordinal = task.state().ordinal
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        ThrowHelper.throwUnsupportedOperation()
                                        return null
                                    }
                                } else {
                                    // Measured from this cycle's start, so a viewInNanos of 1.0e9
                                    // with a cycle start of 2.2e9 gives 1.2e9 ns, enough to
                                    // promote a task that is still at least half visible.
                                    val elapsedNanos = startNanos - task.viewInNanos()
                                    // Viewable once at least half visible for a full second
                                    if (task.visibleRatio() >= 0.5f) {
                                        if (elapsedNanos >= 1000000000L) {
                                            task.setState(viewable)
                                            val scope = AnalyticsTracker.appScope
                                            val duration = doubleValue
                                            // Logged in whole milliseconds, truncated, so 1.2e9 ns
                                            // gives 1200.
                                            val elapsedMillis = elapsedNanos / 1000000L
                                            val elapsedBoxed = elapsedMillis as Long
                                            AnalyticsTracker.logEvent(task, ViewEvent.VIEWABLE, duration, elapsedBoxed)
                                            AnalyticsTracker.logPageView(task)
                                        }
                                    } else {
                                        // Falling below half visible at any point in this state
                                        // sends the task back to ViewOut and logs VIEW_OUT with
                                        // the elapsed time.
                                        task.setState(viewOut)
                                        val scope = AnalyticsTracker.appScope
                                        val duration = doubleValue
                                        val elapsedMillis = elapsedNanos / 1000000L
                                        val elapsedBoxed = elapsedMillis as Long
                                        AnalyticsTracker.logEvent(task, ViewEvent.VIEW_OUT, duration, elapsedBoxed)
                                    }
                                }
                            } else if (task.visibleRatio() >= 0.5) {
                                task.setState(ViewState.ViewIn)
                                // This cycle's start time becomes the reference point for the
                                // one-second check.
                                task.setViewInNanos(startNanos)
                                val scope = AnalyticsTracker.appScope
                                val duration = doubleValue
                                AnalyticsTracker.logEvent(task, ViewEvent.VIEW_IN, duration)
                            }
                        }
                    } else {
                        startNanos = cycleStart
                    }
                    // Poll every 200 ms, less the time this cycle took (at most 50 ms)
                    val nowNanos = SystemClock.elapsedRealtimeNanos()
                    val min = Math.min(nowNanos - startNanos, 50000000L)
                    val durationCompanion = DurationUtil.companion
                    // For example, a cycle that took 30 ms waits 170 ms, while one that took 80 ms
                    // is capped at 50 and waits 150 ms.
                    val delayDuration = (200000000L - min).toDuration(DurationUnit.NANOSECONDS)
                    // Set before the delay so that the resume skips the first-run demotion and
                    // goes straight back into the loop.
                    started = true
                    if (ej1.j(delayDuration, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            (1).toByte() -> {
                val outcome = result
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(outcome)
                } else {
                    throwOnFailure(outcome)
                    val context = AppContextHolder.appContext
                    started = true
                    // Initialization may suspend; on resume, started is true and execution
                    // continues at the mutex check below.
                    if (AppContextHolder.ensureInitialized(this) == COROUTINE_SUSPENDED)
                        return COROUTINE_SUSPENDED
                }
                val mutex = SessionState.mutex
                val name = AppContextHolder.processName
                // The name is stored and the mutex locked only when it is not already locked, so a
                // later run never overwrites the stored pending name.
                if (!mutex.isLocked()) {
                    SessionState.pendingName = name
                    mutex.lock(Unit)
                }
                return Unit
            }
            else -> {
                var outcome: Any? = Unit
                val wasStarted: Boolean = started
                if (wasStarted) {
                    if (wasStarted) {
                        throwOnFailure(result)
                    } else {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    throwOnFailure(result)
                    // The dispatcher is built from the lifecycle state at the first run. Its
                    // result is never returned; only Unit or COROUTINE_SUSPENDED goes back.
                    val dispatcher = ResultDispatcher(AppLifecycleState.current())
                    started = true
                    if (dispatcher.runOnMain(this) == COROUTINE_SUSPENDED)
                        outcome = COROUTINE_SUSPENDED
                }
                return outcome
            }
        }
    }

}
