/*
 * One class serves three roles, chosen by the constructor used and by what is stored in its
 * untyped fields: a visibility tracker, a connection finder, or an event serialized to JSON. Every
 * method casts the fields to the types of its own role, so calling a method on an instance built
 * for another role fails with ClassCastException. In the finder role, find drives launchConnect
 * and cancelInFlight. It starts route attempts at most every 250 ms, waits on the result deque for
 * finished attempts, and returns the first connection that succeeds.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder: the fields are read as a visibility tracker, a connection finder
 * or a telemetry event, depending on how the instance was built.
 */
class EventSender : ConnectionFinder {

    /**
     * In the finder role this is a System.nanoTime deadline; no new connect is launched before it
     * while other attempts are in flight. In the event role it is the event_timestamp value.
     */
    var time: Long = 0L
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var extra: Serializable? = null

    constructor(time: Long, callback: TrackerCallback) {
        val store = TrackedStore(8)
        val sessionId = SessionIdHolder.instance.lazyId.value as UUID
        this.time = time
        primary = store
        secondary = sessionId
        tertiary = callback
        extra = ReentrantLock()
    }

    constructor()

    /** Collects the items visible in [rect], merges them into the store and reports the visible ones. */
    suspend fun update(view: View, rect: Rect): List<VisibilityEvent> {
        val timestamp = Timestamp(System.currentTimeMillis())
        // When the view has no window focus or is obscured within rect, all tracked items are
        // flushed instead of new ones being collected.
        if (!view.hasWindowFocus() || ViewGeometry.isObscured(view, rect)) {
            return flushAll(timestamp)
        }
        val found: List<TrackedItem> =
            FlowAdapter(
                FlowSource(VisibilityCollector(view, rect, timestamp, this, null), 7)
                    .runOn(MainDispatcherHolder.dispatcher),
                16
            ).collectInto(ArrayList())
        val lock = extra as ReentrantLock
        val store = primary as TrackedStore
        lock.lock()
        val visible: Iterable<TrackedItem>
        try {
            val matched = store.filter(TimestampPredicate(timestamp, 8))
            // Stored items that match TimestampPredicate are restamped with the current time and
            // written back together with the newly found items.
            for (item in matched.map { it.withTimestamp(timestamp) } + found) {
                store.put(item)
            }
            visible = store.filter(StorePredicate(timestamp, this))
            for (item in store.filter(StorePredicate(this, timestamp, 1))) {
                (tertiary as TrackerCallback).onRemoved(item.key)
            }
            store.removeWhere(StorePredicate(this, timestamp, 2))
        } finally {
            lock.unlock()
        }
        return visible.map { VisibilityEvent.from(it) }
    }

    /**
     * Under the lock, reports each item matching the default filter to the callback, returns those
     * items restamped with timestamp, and then removes them from the store.
     */
    fun flushAll(timestamp: Timestamp): List<VisibilityEvent> {
        val filter = StoreFilters.defaultFilter
        val store = primary as TrackedStore
        val lock = extra as ReentrantLock
        lock.lock()
        val list: List<VisibilityEvent>
        try {
            val items = store.filter(filter)
            for (item in items) {
                (tertiary as TrackerCallback).onRemoved(item.key)
            }
            list = items.map { VisibilityEvent.from(it.withTimestamp(timestamp)) }
            store.removeWhere(filter)
        } finally {
            lock.unlock()
        }
        return list
    }

    fun cancelInFlight() {
        @Suppress("UNCHECKED_CAST")
        val inFlight = tertiary as CopyOnWriteArrayList<ConnectPlan>
        // Each in-flight plan is canceled. A plan that offers a retry has it appended to the back
        // of deferredPlans, behind the plans that find pushes to the front.
        for (plan in inFlight) {
            plan.cancel()
            val retry = plan.retry() ?: continue
            (primary as RoutePlanner).deferredPlans.addLast(retry)
        }
        inFlight.clear()
    }

    @Throws(IOException::class)
    override fun find(): Connection {
        var firstException: IOException? = null
        try {
            // Loops while any attempt is in flight or the planner has more routes. A canceled call
            // ends the loop with an IOException.
            while ((tertiary as CopyOnWriteArrayList<*>).isNotEmpty() || (primary as RoutePlanner).hasNext(null)) {
                if ((primary as RoutePlanner).call.isCanceled) throw IOException("Canceled")
                val now = System.nanoTime()
                var awaitTimeout = time - now
                var result: ConnectResult?
                if ((tertiary as CopyOnWriteArrayList<*>).isNotEmpty() && awaitTimeout > 0L) {
                    result = null
                } else {
                    result = launchConnect()
                    awaitTimeout = 250_000_000L
                    time = now + 250_000_000L
                }
                if (result == null) {
                    // With no ready result, the code waits on the deque for a finished attempt and
                    // removes its plan from the in-flight list. A timeout restarts the loop.
                    val inFlight = tertiary as CopyOnWriteArrayList<*>
                    @Suppress("UNCHECKED_CAST")
                    result = if (inFlight.isNotEmpty()) {
                        (extra as LinkedBlockingDeque<ConnectResult>).poll(awaitTimeout, TimeUnit.NANOSECONDS)
                    } else {
                        null
                    }
                    if (result != null) {
                        inFlight.remove(result.plan)
                    }
                    if (result == null) continue
                }
                if (result.nextPlan == null && result.throwable == null) {
                    // A successful result cancels every other attempt and completes its own
                    // connect if the plan is not yet ready. If that also succeeds, it returns the
                    // finished connection.
                    cancelInFlight()
                    if (!result.plan.isReady()) {
                        result = result.plan.connect()
                    }
                    if (result.nextPlan == null && result.throwable == null) {
                        return result.plan.finish()
                    }
                }
                val throwable = result.throwable
                if (throwable != null) {
                    // Throwables that are not IOExceptions propagate. The first IOException is
                    // kept and later ones are attached to it as suppressed; a non-recoverable one
                    // stops the loop.
                    if (throwable !is IOException) throw throwable
                    if (firstException == null) {
                        firstException = throwable
                    } else {
                        firstException.addSuppressed(throwable)
                    }
                    if (!RetryPolicy.isRecoverable(throwable)) break
                }
                val nextPlan = result.nextPlan
                // A follow-up plan goes to the front of deferredPlans, so it is tried before the
                // other deferred plans.
                if (nextPlan != null) {
                    (primary as RoutePlanner).deferredPlans.addFirst(nextPlan)
                }
            }
        } finally {
            cancelInFlight()
        }
        throw firstException!!
    }

    fun toJson(): JSONObject {
        return try {
            JSONObject().apply {
                put("uuid", primary as String?)
                put("auid", secondary as String?)
                put("appname", tertiary as String?)
                put("type", extra as String?)
                put("event_timestamp", time)
            }
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    fun toJsonArray(): JSONArray {
        return try {
            // Wraps toJson in an envelope object and returns it as a one-element array, or returns
            // an empty array on JSONException.
            val json = JSONObject().apply {
                put("p", "map_mbx")
                put("d", "mau")
                put("data", toJson())
            }
            JSONArray().put(json)
        } catch (e: JSONException) {
            JSONArray()
        }
    }

    /** Starts connecting the next planned route in the background; returns a result only when one is ready at once. */
    fun launchConnect(): ConnectResult? {
        val planner = primary as RoutePlanner
        if (planner.hasNext(null)) {
            val plan: ConnectPlan = try {
                planner.plan()
            } catch (e: Throwable) {
                // A planning failure becomes a FailedPlan, and its stored result is returned at
                // once.
                FailedPlan(e)
            }
            if (plan.isReady()) {
                return ConnectResult(plan)
            }
            if (plan is FailedPlan) {
                return plan.result
            }
            // A plan that is not yet ready is recorded as in flight. It is then scheduled at once
            // on a new task-runner queue, with a task name that includes the target host.
            @Suppress("UNCHECKED_CAST")
            (tertiary as CopyOnWriteArrayList<ConnectPlan>).add(plan)
            val name = LibraryInfo.name + " connect " + planner.address.url.host()
            (secondary as TaskRunner).newQueue().schedule(ConnectTask(name, plan, this), 0L)
        }
        return null
    }

    override fun routePlanner(): RoutePlanner = primary as RoutePlanner
}
