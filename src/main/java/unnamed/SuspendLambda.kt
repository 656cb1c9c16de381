/*
 * Packs thirteen suspending two-argument lambda bodies into one class, and `label` picks the body
 * in both `create` and `invokeSuspend`. `invoke` calls `create` to build a fresh instance that
 * carries the same captured arguments and label, then starts it with `invokeSuspend(Unit)`. Each
 * body is a hand-written state machine. On the first pass `resumed` is false: it does its setup,
 * stores any locals it still needs into `receiver`, `firstArg` or `thirdArg`, sets `resumed`, and
 * returns COROUTINE_SUSPENDED if the awaited call suspends. When resumed, it reads those fields
 * back and continues, so what each mutable field holds depends on both the label and the phase.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspending two-argument lambda; [label] selects which of the merged bodies runs.
 */
class SuspendLambda : SuspendLambdaBase, (Any?, Any?) -> Any? {

    /**
     * Fixed at construction. Values 0 to 11 run their own branch, and any other value runs the
     * last branch, which `create` builds with 12.
     */
    val label: Byte

    /**
     * False until the body reaches its first suspending call. Each body sets it just before that
     * call so that a resumption takes the restore path instead of repeating the setup.
     */
    var resumed = false

    /**
     * For labels 1, 2, 4, 5 and 9, `create` fills this with its receiver argument (a scope). For
     * labels 3, 11 and 12 it holds the owner view model from the first constructor. Labels 0, 6,
     * 7, 8 and 10 reuse it to hold a lock, model, registration or ref across suspension. Labels 2
     * and 5 clear it before suspending.
     */
    var receiver: Any? = null

    /**
     * Captured argument for most labels. Labels 7 and 10 receive the `create` receiver here, and
     * labels 0, 6, 7, 8 and 10 overwrite it with a saved local before suspending.
     */
    var firstArg: Any? = null

    /**
     * Never reassigned, so every body can read it on both the first and the resumed pass.
     */
    val secondArg: Any?

    var thirdArg: Any? = null

    /**
     * Read-only like `secondArg`. It usually holds the callback, collector or target that receives
     * the body's output.
     */
    val fourthArg: Any?

    constructor(
        owner: BaseViewModel,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        completion: Continuation<*>?,
        label: Byte
    ) : super(arity = 2, uCont = completion) {
        // Used for labels 3, 11 and 12, where the owner view model is kept in `receiver` and
        // `create` passes it on unchanged.
        this.label = label
        this.receiver = owner
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Used for labels 0, 6 and 8. `firstArg`, `thirdArg` and `receiver` start null and are filled
     * only when the body saves state before suspending.
     */
    constructor(
        secondArg: Any?,
        fourthArg: Any?,
        completion: Continuation<*>?,
        label: Byte
    ) : super(arity = 2, uCont = completion) {
        this.label = label
        this.secondArg = secondArg
        this.fourthArg = fourthArg
    }

    /**
     * Used for labels 7 and 10. `create` then stores its receiver argument in `firstArg`, because
     * those bodies read their scope from there.
     */
    constructor(
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        completion: Continuation<*>?,
        label: Byte
    ) : super(arity = 2, uCont = completion) {
        this.label = label
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Used for labels 1, 2, 4, 5 and 9. `create` stores its receiver argument in `receiver` after
     * construction.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        completion: Continuation<*>?,
        label: Byte
    ) : super(arity = 2, uCont = completion) {
        this.label = label
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Returns a new instance with the same label, casting each captured field to the type that
     * branch later reads. A mismatched argument therefore fails with ClassCastException here,
     * before any body code runs. For labels 3, 11 and 12 the `receiver` parameter is ignored and
     * the existing owner is copied instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(receiver: Any?, uCont: Continuation<*>?): Continuation<Unit?>? = when (label) {
        // Body 0 needs only the session manager and the message, so the saved-state slots stay
        // empty until it locks.
        0.toByte() -> SuspendLambda(
            secondArg as LoginSessionManager,
            fourthArg as String, uCont, 0
        )

        1.toByte() -> SuspendLambda(
            firstArg as CacheEntry3,
            secondArg as SessionParams, thirdArg as Context,
            fourthArg as FlowCollector2,
            uCont, 1
        ).apply {
            // The scope passed to `invoke` becomes `receiver`; body 1 launches two child
            // coroutines into it.
            this.receiver = receiver
        }

        2.toByte() -> SuspendLambda(
            firstArg as ServiceState2,
            secondArg as Context,
            thirdArg as IntArray,
            fourthArg as AppWidgetManager, uCont, 2
        ).apply {
            this.receiver = receiver
        }

        // The owner view model, not the invoke receiver, becomes the new `receiver`; body 3 reads
        // its `events` from it.
        3.toByte() -> SuspendLambda(
            this.receiver as EventsViewModel,
            firstArg as LifecycleSource,
            secondArg as EventTarget,
            thirdArg as Context,
            fourthArg as NavigationHost, uCont, 3
        )

        4.toByte() -> SuspendLambda(
            firstArg as AppLifecycle,
            secondArg as LifecycleStage,
            thirdArg as FlowContext,
            fourthArg as UpstreamFlow, uCont, 4
        ).apply {
            this.receiver = receiver
        }

        5.toByte() -> SuspendLambda(
            firstArg as EventSource,
            secondArg as LifecycleSource,
            thirdArg as EventSink,
            fourthArg as NavigationHost, uCont, 5
        ).apply {
            this.receiver = receiver
        }

        6.toByte() -> SuspendLambda(
            secondArg as ArrayList<*>,
            fourthArg as EntryListModel, uCont, 6
        )

        // Body 7 reads the scope from `firstArg` and later reuses `receiver` for the observer
        // registration.
        7.toByte() -> SuspendLambda(
            secondArg as RecompositionHost,
            thirdArg as RunnerBlock,
            fourthArg as FrameClock, uCont, 7
        ).apply {
            // The receiver passed to `invoke` is the scope whose context supplies the job that
            // body 7 registers as the runner.
            firstArg = receiver
        }

        8.toByte() -> SuspendLambda(
            secondArg as KeyedTaskRunner,
            fourthArg as String, uCont, 8
        )

        // `firstArg` is the block that body 9 invokes; it is also handed to the `ScopedInvoker` it
        // builds.
        9.toByte() -> SuspendLambda(
            firstArg as (Any?, Any?) -> Any?,
            secondArg as ScopeHost,
            thirdArg as CoroutineScope2,
            fourthArg as AtomicReference<*>, uCont, 9
        ).apply {
            this.receiver = receiver
        }

        10.toByte() -> SuspendLambda(
            secondArg as DragTracker,
            thirdArg as AxisScrollLogic,
            fourthArg as ValueRef, uCont, 10
        ).apply {
            // The receiver becomes the scroll dispatch scope, kept in `firstArg` for the whole
            // drag loop.
            firstArg = receiver
        }

        // Labels 11 and 12 build identical instances except for the callback type cast from
        // `fourthArg`.
        11.toByte() -> SuspendLambda(
            this.receiver as RequestViewModel,
            firstArg as RequestTarget,
            secondArg as RequestOptions,
            thirdArg as RequestInput,
            fourthArg as ResultCallback, uCont, 11
        )

        else -> SuspendLambda(
            this.receiver as RequestViewModel,
            firstArg as RequestTarget,
            secondArg as RequestOptions,
            thirdArg as RequestInput,
            fourthArg as ResponseCallback, uCont, 12
        )
    }

    /**
     * `p1` is the receiver and `p2` the continuation. Because every branch of `create` returns a
     * new instance, the instance called here only serves as a template, and each call gets its own
     * `resumed` flag and saved fields. The return value is the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = create(p1, p2 as Continuation<*>?)
        return (completion as SuspendLambda).invokeSuspend(Unit)
    }

    /**
     * `result` is Unit on the first pass and the resumed value afterwards. Every path hands it to
     * `ResultChecks.throwOnFailure` before reading it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            // While holding `manager.refreshMutex`, this clears the login flag, posts a
            // `MenuNavigatorResult` carrying the message to `refreshEvents`, and resets the user
            // info to NONE. It unlocks in `finally` whether or not these writes throw.
            0.toByte() -> {
                val manager: LoginSessionManager
                val lock: AsyncLock
                val message: String
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    message = thirdArg as String
                    manager = firstArg as LoginSessionManager
                    lock = receiver as AsyncLockImpl
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    manager = secondArg as LoginSessionManager
                    // The manager, mutex and message are saved into fields before locking, because
                    // a suspended `lock` returns through this frame and its locals are lost.
                    val mutex = manager.refreshMutex
                    message = fourthArg as String
                    receiver = mutex
                    firstArg = manager
                    thirdArg = message
                    resumed = true
                    // Passing `this` as the continuation makes the mutex resume this same
                    // instance, which then takes the restore branch above.
                    if (mutex.lock(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    lock = mutex
                }
                try {
                    manager.loginState.set(false)
                    manager.refreshEvents.set(MenuNavigatorResult(message, true))
                    manager.userInfoState.set(UserInfo.NONE)
                } finally {
                    // The lock is released in `finally`, so an exception from any of the three
                    // writes does not leave the refresh mutex held.
                    lock.unlock(null)
                }
                return Unit
            }

            // Launches a collecting child and a context child in the scope, then collects
            // `entry.updates` through a `CollectorFilter` wrapping a mapper that feeds
            // `fourthArg`. On resumption it only checks the result and returns Unit.
            1.toByte() -> {
                val entry = firstArg as CacheEntry3
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = Unit
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope2
                    CoroutineLaunchers.launchDefault(
                        scope, null, null,
                        CollectLambda(secondArg as SessionParams, entry, null, 2), 3
                    )
                    CoroutineLaunchers.launchDefault(
                        scope, null, null,
                        ContextLambda(entry, thirdArg as Context, scope, null, 2), 3
                    )
                    // The same entry is shared by both launched children and by this collection,
                    // so they all work on one cache entry.
                    val updates = entry.updates
                    val mapper = CollectorMapper(fourthArg as FlowCollector2, 0)
                    resumed = true
                    // Collecting never completes normally, so the lambda stays suspended.
                    updates.collect(CollectorFilter(mapper, 9), this)
                    outcome = COROUTINE_SUSPENDED
                }
                return outcome
            }

            // Launches `WidgetSyncLambda`, then for each widget id caches that widget's options
            // and starts one async update. It then waits for all updates together. For example,
            // ids [5, 9] give two deferreds, and `awaitAll` suspends until both finish.
            2.toByte() -> {
                val service = firstArg as ServiceState2
                val context = secondArg as Context
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope2
                    CoroutineLaunchers.launchDefault(
                        scope, null, null,
                        WidgetSyncLambda(context, service, null, 0), 3
                    )
                    val widgetIds = thirdArg as IntArray
                    val widgetManager = fourthArg as AppWidgetManager
                    // Sized to the number of ids, since exactly one deferred is added per widget.
                    val updates = ArrayList<Any?>(widgetIds.size)
                    for (appWidgetId in widgetIds) {
                        val appWidgetOptions: Bundle = widgetManager.getAppWidgetOptions(appWidgetId)
                        // The options are cached before that widget's update is started, so
                        // caching happens in id order on this coroutine.
                        WidgetOptions.cacheOptions(context, appWidgetOptions)
                        updates.add(
                            CoroutineLaunchers.asyncDefault(
                                scope, null,
                                WidgetUpdateLambda(service, context, appWidgetId, appWidgetOptions, null, 0), 3
                            )
                        )
                    }
                    // The resumed path reads no saved state, so the scope reference is dropped
                    // before suspending.
                    receiver = null
                    resumed = true
                    if (Deferreds.awaitAll(updates, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Collects the owner's `events` channel as a flow wrapped by
            // `FlowLifecycle.flowWithLifecycle` at `LifecycleStage.STARTED` on `firstArg`'s
            // lifecycle. Each event goes to an `EventCollector` built from the target, context and
            // navigation host.
            3.toByte() -> {
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = (receiver as EventsViewModel).events
                    val flow = FlowLifecycle.flowWithLifecycle(
                        ChannelFlowSource(events),
                        (firstArg as LifecycleSource).lifecycle(),
                        LifecycleStage.STARTED
                    )
                    // The trailing 1 selects this collector variant; body 5 builds the same class
                    // with 2 and different arguments.
                    val collector = EventCollector(
                        secondArg as EventTarget, thirdArg as Context, fourthArg as NavigationHost, 1
                    )
                    resumed = true
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Hands `LifecycleRepeat.repeatOnLifecycle` a `ForwardingLambda` built from the flow
            // context, the upstream flow and the send scope, and returns Unit once that call
            // completes.
            4.toByte() -> {
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as SendScope
                    val lifecycle = firstArg as AppLifecycle
                    val stage = secondArg as LifecycleStage
                    val block = ForwardingLambda(
                        thirdArg as FlowContext, fourthArg as UpstreamFlow, scope, null, 3
                    )
                    // `resumed` is set before the call because `repeatOnLifecycle` may resume this
                    // instance later, and the restore path needs no other saved field.
                    resumed = true
                    if (LifecycleRepeat.repeatOnLifecycle(lifecycle, stage, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Like body 3, except that the events come from `firstArg`, the lifecycle from
            // `secondArg`, and the collector variant 2 receives the coroutine scope instead of a
            // context.
            5.toByte() -> {
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope2
                    val events = (firstArg as EventSource).events
                    val flow = FlowLifecycle.flowWithLifecycle(
                        ChannelFlowSource(events),
                        (secondArg as LifecycleSource).lifecycle(),
                        LifecycleStage.STARTED
                    )
                    val collector = EventCollector(
                        thirdArg as EventSink, scope, fourthArg as NavigationHost, 2
                    )
                    // The scope is already captured by the collector, so the field is cleared
                    // before the long-running collect.
                    receiver = null
                    resumed = true
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Loads missing details one id at a time and writes each loaded result into every list
            // entry with that id. For example, entries a(no details), b(has details), a(no
            // details) give pending ids [a, a], reduced to [a], so there is one load. On success,
            // both a entries get the first result.
            6.toByte() -> {
                val model: EntryListModel
                var keys: Iterator<*>
                var key: String
                var loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    key = thirdArg as String
                    keys = firstArg as Iterator<*>
                    model = receiver as EntryListModel
                    ResultChecks.throwOnFailure(result)
                    // A resumed load arrives wrapped in a ResultBox, so its value is unwrapped
                    // here; the loop below checks it for a failure.
                    loaded = (result as ResultBox).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val entries = secondArg as ArrayList<*>
                    // Ids of entries whose details are still missing.
                    val pendingIds = ArrayList<Any?>()
                    for (entry in entries as ArrayList<ListEntry>) {
                        val id: String? = if (entry.details == null) {
                            entry.source.id
                        } else {
                            null
                        }
                        if (id != null) {
                            pendingIds.add(id)
                        }
                    }
                    // Duplicates are removed through a set, so each id is requested once even if
                    // several entries share it.
                    val iterable: Iterable<*> = CollectionUtils.toList(CollectionUtils.toSet(pendingIds))
                    model = fourthArg as EntryListModel
                    keys = iterable.iterator()
                    // If no entry is missing details, the body ends without calling the loader.
                    if (!keys.hasNext()) {
                        return Unit
                    }
                    key = keys.next() as String
                    val loader = model.detailsLoader
                    // Model, iterator and current key are saved before each load so that a
                    // suspended load can continue with the next id when resumed.
                    receiver = model
                    firstArg = keys
                    thirdArg = key
                    resumed = true
                    loaded = loader.load(key, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Each pass handles one loaded value and then starts the next load. Loads that
                // return without suspending keep the loop running in this frame, and the first
                // load that suspends leaves the loop.
                do {
                    // A failed load, or a response whose `results` is empty, updates nothing and
                    // the loop moves on to the next key.
                    if (ResultBox.exceptionOf(loaded) == null) {
                        val response = loaded as DetailsResponse
                        val details = CollectionUtils.firstOrNull(response.results) as EntryDetails?
                        if (details != null) {
                            val state = model.entries
                            var expected: Any?
                            var updated: ArrayList<Any?>
                            // Copy-and-swap retry loop. It rebuilds the whole list from the
                            // current value and, if `compareAndSet` fails because another writer
                            // changed the list, rebuilds from the newer value so that no
                            // concurrent change is lost.
                            do {
                                val value = state.value
                                expected = value
                                val current = value as List<ListEntry>
                                // Uses the current list's size as the capacity, or 10 when
                                // `collectionSizeOrDefault` cannot get a size.
                                updated = ArrayList(IterableSizes.collectionSizeOrDefault(current, 10))
                                for (item in current) {
                                    var entry = item
                                    if (entry.source.id == key) {
                                        entry = ListEntry.withDetails(entry, details)
                                    }
                                    updated.add(entry)
                                }
                            } while (!state.compareAndSet(expected, updated))
                        }
                    }
                    if (!keys.hasNext()) {
                        return Unit
                    }
                    key = keys.next() as String
                    val loader = model.detailsLoader
                    receiver = model
                    firstArg = keys
                    thirdArg = key
                    resumed = true
                    loaded = loader.load(key, this)
                } while (loaded !== COROUTINE_SUSPENDED)
                // Reached only when a load suspended; the saved key and iterator let the restore
                // branch carry on from there.
                return COROUTINE_SUSPENDED
            }

            // Claims the host for this job, registers an apply observer, adds the host info to the
            // shared running set, releases scope entries in every composition, and runs
            // `RunnerLambda`. Whether that run finishes, throws or resumes later, the cleanup
            // below disposes the observer, gives up the claim, removes the info, and then rethrows
            // any failure.
            7.toByte() -> {
                val job: JobHandle
                val registration: ObserverRegistration
                var failure: Throwable? = null
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                    job = ContextJobs.jobOf((firstArg as CoroutineScope2).context())
                    val host = secondArg as RecompositionHost
                    // The checks run in order under `stateLock`: a stored close cause is thrown as
                    // is, then a state at or below ShuttingDown, then an existing runner job each
                    // throw IllegalStateException.
                    synchronized(host.stateLock) {
                        val closeCause = host.closeCause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((host.stateFlow.value as HostState) <= HostState.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (host.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        // Setting `runnerJob` inside the same lock as the check means a second
                        // caller sees it and fails with "already running".
                        host.runnerJob = job
                        if (host.deriveState() != null) {
                            Checks.fail("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    val observer = ApplyObserver(secondArg as RecompositionHost, 24)
                    // The global snapshot is advanced before the observer is appended to
                    // `applyObservers` under `SnapshotState.lock`.
                    SnapshotState.advanceGlobal(SnapshotState.defaultAction)
                    synchronized(SnapshotState.lock) {
                        SnapshotState.applyObservers = CollectionUtils.plus(SnapshotState.applyObservers, observer)
                    }
                    registration = ObserverRegistration(observer, 22)
                    val info = (secondArg as RecompositionHost).info
                    // Appends this host's info to the shared linked set of running hosts.
                    var running: StateCell
                    var current: LinkedSet
                    var next: LinkedSet
                    // If the info is already linked, `next` stays `current` and nothing is
                    // written. An empty set gets the info as both first and last, with END on both
                    // sides. Otherwise the old last's next link points to the info, and the info
                    // links back to the old last. For example, adding B to [A] gives A:(END, B),
                    // B:(A, END), first A and last B.
                    do {
                        running = RecompositionHost.runningHosts
                        current = running.value as LinkedSet
                        val end = Markers.END
                        val links = current.links
                        if (links.containsKey(info)) {
                            next = current
                        } else if (current.isEmpty()) {
                            val updatedLinks = links.with(info, Links(end, end))
                            next = LinkedSet(info, info, updatedLinks)
                        } else {
                            val last = current.last
                            val lastLinks = links.get(last)!! as Links
                            val updatedLinks = links.with(last, Links(lastLinks.previous, info))
                                .with(info, Links(last, end))
                            next = LinkedSet(current.first, info, updatedLinks)
                        }
                    } while (current !== next && !running.compareAndSet(current, next))
                    var outcome: Any? = null
                    try {
                        val knownHost = secondArg as RecompositionHost
                        val compositions = synchronized(knownHost.stateLock) {
                            knownHost.compositionsLocked()
                        }
                        // Only slots that are ScopeEntry with a non-null owner are released; any
                        // other slot is skipped.
                        for (index in 0 until compositions.size) {
                            for (slot in (compositions[index] as CompositionRecord).slotTable.slots) {
                                val entry = if (slot is ScopeEntry) slot else null
                                if (entry != null) {
                                    val owner = entry.owner
                                    if (owner != null) {
                                        owner.release(entry, null)
                                    }
                                }
                            }
                        }
                        val runner = RunnerLambda(thirdArg as RunnerBlock, fourthArg as FrameClock, null, 11)
                        // Job and registration are saved before running, because the cleanup needs
                        // them on the resumed path as well.
                        firstArg = job
                        receiver = registration
                        resumed = true
                        outcome = ScopeRunner.runInScope(runner, this)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    // Returns early only on a clean suspension. A synchronous result or a failure
                    // falls through to the cleanup at once.
                    if (failure == null && outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    registration = receiver as ObserverRegistration
                    job = firstArg as JobHandle
                    // A failure delivered on resumption is caught, so the registration and the
                    // runner claim are still released.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                registration.dispose()
                val host = secondArg as RecompositionHost
                synchronized(host.stateLock) {
                    // The claim is cleared only if it still belongs to this job, so a job stored
                    // by a later run is left in place.
                    if (host.runnerJob === job) {
                        host.runnerJob = null
                    }
                    if (host.deriveState() != null) {
                        Checks.fail("called outside of runRecomposeAndApplyChanges")
                    }
                }
                HostRegistry.remove((secondArg as RecompositionHost).info)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Starts the task for `key` only if `runner.tasks.find(key)` returns null. The check
            // and the start both run while `runner.mutex` is held, so no other holder of that
            // mutex runs between them.
            8.toByte() -> {
                val runner: KeyedTaskRunner
                val lock: AsyncLock
                val key: String
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    key = thirdArg as String
                    runner = firstArg as KeyedTaskRunner
                    lock = receiver as AsyncLockImpl
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    runner = secondArg as KeyedTaskRunner
                    val mutex = runner.mutex
                    // The runner, mutex and key are stored in fields before locking, so that a
                    // resumed lock can finish the check and unlock.
                    key = fourthArg as String
                    receiver = mutex
                    firstArg = runner
                    thirdArg = key
                    resumed = true
                    if (mutex.lock(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    lock = mutex
                }
                try {
                    if (runner.tasks.find(key) == null) {
                        runner.start(key)
                    }
                } finally {
                    // The mutex is released even if `find` or `start` throws.
                    lock.unlock(null)
                }
                return Unit
            }

            // Builds a `ScopedInvoker` from the scope, host, second scope, the block itself and
            // the atomic reference. It then calls the block with that invoker as receiver and this
            // instance as continuation, returning the block's value directly or, after resumption,
            // the resumed result.
            9.toByte() -> {
                val outcome: Any?
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope2
                    val invoker = ScopedInvoker(
                        scope,
                        secondArg as ScopeHost,
                        thirdArg as CoroutineScope2,
                        firstArg as (Any?, Any?) -> Any?,
                        fourthArg as AtomicReference<*>
                    )
                    val block = firstArg as (Any?, Any?) -> Any?
                    resumed = true
                    val value = block.invoke(invoker, this)
                    outcome = if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else value
                }
                return outcome
            }

            // Drag loop. Each pass turns the latest sample's offset into an axis delta, dispatches
            // it through the scope, and feeds the consumed amount back to the tracker's scroll
            // logic. It stops with Unit once the latest sample is final; otherwise it waits for
            // the next event from `tracker.events`.
            10.toByte() -> {
                val scrollLogic = thirdArg as AxisScrollLogic
                val latest = fourthArg as ValueRef
                val tracker = secondArg as DragTracker
                var received: Any?
                var ref: ValueRef
                val scope: ScrollDispatch
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ref = receiver as ValueRef
                    scope = firstArg as ScrollDispatch
                    ResultChecks.throwOnFailure(result)
                    received = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = firstArg as ScrollDispatch
                    // The delta is reversed and then mapped back through `reverseOffset`, so the
                    // scroll logic sees it in its own direction before `dispatchScroll` runs.
                    val delta = scrollLogic.reverseDelta(scrollLogic.axisValue((latest.value as DragSample).offset))
                    val logic = tracker.scrollLogic
                    logic.applyDelta(logic.axisValue(scope.dispatchScroll(1, logic.reverseOffset(logic.toOffset(delta)))))
                    if ((latest.value as DragSample).isFinal) {
                        return Unit
                    }
                    val events = tracker.events
                    firstArg = scope
                    receiver = latest
                    resumed = true
                    // Receiving the next event runs through `ScopeRunner.runInScope` with this
                    // instance as continuation, so a suspended receive resumes at the restore path
                    // with `ref` and `scope` read back.
                    received = ScopeRunner.runInScope(ReceiveLambda(13, null, events), this)
                    if (received === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    ref = latest
                }
                while (true) {
                    // `ref` is the same object as `latest`, so the received event replaces the
                    // latest sample before its position is recorded.
                    ref.value = received
                    val sample = latest.value as DragSample
                    val velocity = tracker.velocityTracker
                    val time = sample.time
                    // Example: offset 0x3F80000040000000 gives x = 1.0f from the high word
                    // 0x3F800000 and y = 2.0f from the low word 0x40000000.
                    val offset = sample.offset
                    // The offset packs x in the high and y in the low 32 bits.
                    (velocity.xTracker as AxisVelocityTracker).addSample(Float.fromBits((offset shr 32).toInt()), time)
                    (velocity.yTracker as AxisVelocityTracker).addSample(Float.fromBits((offset and 0xffffffffL).toInt()), time)
                    // At most one further event is polled without suspending. If one is present,
                    // its position is also recorded and it is merged into the latest sample, so
                    // both are dispatched as a single scroll.
                    val pending = DragTracker.pollEvent(tracker.events)
                    if (pending != null) {
                        val pendingVelocity = tracker.velocityTracker
                        val pendingTime = pending.time
                        val pendingOffset = pending.offset
                        (pendingVelocity.xTracker as AxisVelocityTracker).addSample(
                            Float.fromBits((pendingOffset shr 32).toInt()), pendingTime
                        )
                        (pendingVelocity.yTracker as AxisVelocityTracker).addSample(
                            Float.fromBits((pendingOffset and 0xffffffffL).toInt()), pendingTime
                        )
                        latest.value = (latest.value as DragSample).merge(pending)
                    }
                    val delta = scrollLogic.reverseDelta(scrollLogic.axisValue((latest.value as DragSample).offset))
                    val logic = tracker.scrollLogic
                    logic.applyDelta(logic.axisValue(scope.dispatchScroll(1, logic.reverseOffset(logic.toOffset(delta)))))
                    if ((latest.value as DragSample).isFinal) {
                        return Unit
                    }
                    val events = tracker.events
                    firstArg = scope
                    receiver = latest
                    resumed = true
                    received = ScopeRunner.runInScope(ReceiveLambda(13, null, events), this)
                    // Leaving the loop returns COROUTINE_SUSPENDED; the restore path then
                    // re-enters the loop with the received event.
                    if (received === COROUTINE_SUSPENDED) {
                        break
                    }
                    ref = latest
                }
                return COROUTINE_SUSPENDED
            }

            // Submits target, options and input through the model's repository. On success it
            // stores the result in `lastResult`, clears `loading`, and calls the callback with the
            // result wrapped in a ResultBox. On failure only `model.onError` runs and the callback
            // is not called.
            11.toByte() -> {
                val model = receiver as RequestViewModel
                val response: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // A resumed submit arrives wrapped in a ResultBox, while a synchronous return
                    // is used as it is; both are then checked with `exceptionOf`.
                    response = (result as ResultBox).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = model.repository
                    val target = firstArg as RequestTarget
                    val options = secondArg as RequestOptions
                    val input = thirdArg as RequestInput
                    resumed = true
                    response = repository.submit(target, options, input, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val callback = fourthArg as ResultCallback
                // A null exception means `response` holds a RequestResult; a non-null one sends
                // the error to the model instead.
                val error = ResultBox.exceptionOf(response)
                if (error == null) {
                    val requestResult = response as RequestResult
                    model.lastResult.set(requestResult)
                    model.loading.set(false)
                    callback.invoke(ResultBox(requestResult))
                } else {
                    model.onError(error)
                }
                return Unit
            }

            else -> {
                // Same flow as body 11, except that `lastResult` is not updated and the callback
                // receives the bare RequestResult instead of a ResultBox.
                val model = receiver as RequestViewModel
                val response: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    response = (result as ResultBox).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = model.repository
                    val target = firstArg as RequestTarget
                    val options = secondArg as RequestOptions
                    val input = thirdArg as RequestInput
                    resumed = true
                    response = repository.submit(target, options, input, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val callback = fourthArg as ResponseCallback
                val error = ResultBox.exceptionOf(response)
                if (error == null) {
                    val requestResult = response as RequestResult
                    model.loading.set(false)
                    // `loading` is cleared before the callback runs, so the callback already sees
                    // the finished state.
                    callback.invoke(requestResult)
                } else {
                    model.onError(error)
                }
                return Unit
            }
        }
    }
}
