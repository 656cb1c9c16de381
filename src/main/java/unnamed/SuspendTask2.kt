/*
 * Runs one of five suspend routines chosen by kind, casting receiver, payload, extra and the scope
 * argument to the types that routine needs, so a mismatched argument throws ClassCastException.
 * Routines hand work to other contexts through withContext, async, launch and withTimeoutOrNull,
 * passing task objects cast to suspend CoroutineScope lambdas, and read or write state held on the
 * receiver objects.
 */
package unnamed

import android.location.Location
import android.net.Uri
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.milliseconds

class SuspendTask2(
    private val kind: Byte,
    private val receiver: Any?,
    private val payload: Any?,
    private val extra: Any? = null,
) {
    /**
     * For kind 3 the scope argument is the FlowCollector2, not a scope; every kind above 3 runs
     * the location loop. Generic casts such as ArrayList<String> are not checked element by
     * element at runtime.
     */
    suspend fun run(scope: Any?): Any? {
        return when (kind.toInt()) {
            0    -> runCacheFile(receiver as FullScreenVideoController, payload as Uri)
            1    -> runAreaSync(scope as CoroutineScope, receiver as ScopedTaskCoroutine, payload as ArrayList<String>)
            2    -> runValueFlow(receiver as ShareFileHolder, payload, extra as SeekTransition)
            3    -> runObserve(scope as FlowCollector2, payload as () -> Any?)
            else -> runLocationLoop(
                scope as CoroutineScope,
                receiver as MutexOwner,
                payload as LocationFeed,
                extra as suspend (List<Location>) -> Any?,
            )
        }
    }

    private suspend fun runCacheFile(host: FullScreenVideoController, uri: Uri) {
        val cache = host.storage.cache
        // The task objects are suspend lambdas taking a CoroutineScope receiver.
        val accepted = withContext(cache.ioContext, CacheCheckTask(cache, uri, null, 9) as suspend CoroutineScope.() -> Boolean)
        if (!accepted) return
        val paths = host.pathStore
        val sourcePath = cache.sourceFile().absolutePath
        val targetPath = cache.targetFile().absolutePath
        paths.update(sourcePath, targetPath)
    }

    private suspend fun runAreaSync(scope: CoroutineScope, owner: ScopedTaskCoroutine, list: ArrayList<String>): Boolean {
        val store = owner.store as AreaStore
        val areas = store.loadAreas()
        val current = areas.map { it.id }

        // List equality is order-sensitive, so stored [a, b] and requested [b, a] do not return
        // early: nothing is removed and matched becomes [b, a].
        if (list == current) return false

        // Ids that are stored now but no longer requested.
        val removed = current - list.toSet()
        if (removed.isNotEmpty()) owner.commit(removed.toList())

        // Requested ids with no stored area are dropped, so [b, d] matches only b, kept in
        // requested order.
        val matched = list.mapNotNull { id -> areas.firstOrNull { it.id == id } }

        // The async task starts before the store write, so the two can overlap; the later wait on
        // it is capped at 300 ms, and on timeout withTimeoutOrNull returns null and the routine
        // carries on.
        val pending = scope.async(block = DeferredTask(23, null, owner) as suspend CoroutineScope.() -> Any?)
        withContext(store.dispatcher, StoreWriteTask(store, matched, null, 18) as suspend CoroutineScope.() -> Any?)
        withTimeoutOrNull(300.milliseconds, DeferredTask(22, null, pending) as suspend CoroutineScope.() -> Any?)

        val refresher = owner.refresher as SyncRefresher
        // The refresh runs in the refresher's own scope and is not awaited; true is returned
        // immediately afterwards.
        refresher.scope.launch(block = RefreshLaunchTask(refresher, null, 1) as suspend CoroutineScope.() -> Unit)
        return true
    }

    private suspend fun runValueFlow(holder: ShareFileHolder, target: Any?, transition: SeekTransition) {
        val current = holder.currentValueState.value
        // On a new target, progress is reset to 0 and the old current value is recorded as settled
        // before the target is published as current.
        if (target != current) {
            holder.stopAnimation()
            holder.setFraction(0f)
            transition.updateTarget(target)
            transition.seekTo(0L)
            holder.setSettledValue(current)
            holder.currentValueState.value = target
        }

        // committedValue is read under the holder's lock.
        val committed = holder.lock.withLock { holder.committedValue }
        if (target != committed) {
            // Long.MIN_VALUE marks that no frame time has been recorded yet, so the wait goes
            // through the frame clock in this coroutine's context.
            if (holder.lastFrameNanos == Long.MIN_VALUE) {
                FrameClocks.of(coroutineContext).awaitFrame(holder.frameCallback)
            } else {
                holder.awaitNextFrame()
            }
            holder.awaitComposition()
        }

        // If the target is already the target state, the finishing steps below are skipped.
        if (holder.targetValueState.value == target) return

        val fractionState = holder.fractionState
        if (fractionState.get() < 1.0f) {
            val animation = holder.seekAnimation
            // An existing animation whose spec is null is left untouched, so after the reset below
            // later calls skip this block while the fraction stays below 1.
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                var velocity = ShareFileHolder.ZERO_VECTOR
                if (spec != null) {
                    velocity = spec.velocityAt(
                        animation!!.playTimeNanos,
                        animation.startVector,
                        ShareFileHolder.TARGET_VECTOR,
                        animation.initialVelocity ?: ShareFileHolder.ZERO_VECTOR,
                    ) as Vector1
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val duration = animation.durationNanos
                    // Long.MIN_VALUE falls back to the holder's duration; 500,000,000 ns gives 0.5
                    // s and a velocity of 2.0 per second, while zero or negative seconds keep zero
                    // velocity.
                    val seconds = (if (duration == Long.MIN_VALUE) holder.durationNanos else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = Vector1(1.0f / seconds)
                    }
                }

                val state = animation ?: SeekAnimation()
                val startVector = state.startVector
                state.spec = null
                state.isComplete = false
                state.startFraction = fractionState.get()
                startVector.set(0, fractionState.get())
                val duration = holder.durationNanos
                state.durationNanos = duration
                state.playTimeNanos = 0L
                state.initialVelocity = velocity
                // Example: fraction 0.25 and duration 400,000,000 ns give 300,000,000 ns
                // remaining.
                state.remainingNanos = ((1.0 - fractionState.get()) * duration).roundToLong()
                holder.seekAnimation = state
            }
        }

        holder.animateToTarget()
        holder.setSettledValue(target)
        holder.setFraction(0f)
        transition.finishSeek()
        holder.settle()
    }

    private suspend fun runObserve(collector: FlowCollector2, block: () -> Any?) {
        val reader = StateReader(9)
        reader.manager = ObserverManager()
        // Capacity 1 buffers one change signal.
        val changes = Channel<Any?>(1)
        try {
            var last = reader.read(changes, block)
            collector.emit(last)
            // Re-read after every change signal and emit only differing values.
            while (true) {
                changes.receive()
                val next = reader.read(changes, block)
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } catch (e: Throwable) {
            (reader.manager as ObserverManagerBase?)?.unregister(changes)
            val manager = reader.manager as ObserverManagerBase?
            if (manager == null) {
                ErrorHelper.throwIllegalState("Called dispose on a manager that has been disposed of")
            }
            manager!!.dispose()
            reader.manager = null
            throw e
        }
    }

    private suspend fun runLocationLoop(
        scope: CoroutineScope,
        owner: MutexOwner,
        feed: LocationFeed,
        listener: suspend (List<Location>) -> Any?,
    ) {
        owner.gpsModel.scope = scope
        // The GPS model gets this scope before the setup runs on the main dispatcher.
        withContext(Dispatchers.Main, LocationSetupTask(feed, owner, null, 16) as suspend CoroutineScope.() -> Any?)

        // With no channel the routine ends right after setup.
        val channel = feed.channel as Channel<*>? ?: return
        // Iteration continues until the channel is closed.
        for (item in channel) {
            val result = item as LocationResult
            val filtered = ArrayList<Location>()
            for (location in result.locations) {
                if (!LocationFilter.shouldDiscard(location)) {
                    filtered.add(location)
                }
            }
            // The log is notified only when some locations were discarded; the listener still gets
            // the filtered list, even when it is empty.
            if (filtered.size < result.locations.size) {
                owner.locationLog.notifyPartial(filtered)
            }
            listener(filtered)
        }
    }
}
