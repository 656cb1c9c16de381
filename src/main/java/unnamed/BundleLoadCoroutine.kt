/*
 * Checks whether the page keyed by the request id is available through the scheduler passed to
 * create(), enqueues a WorkerEntry for it when it is not, then looks up the worker under that key
 * and hands the scheduler, worker and availability flag to the callback. It runs as a resumable
 * state machine: label records which suspending call is pending, and the scheduler and available
 * fields carry values across suspensions. create() must run first to supply the scheduler, which
 * invoke() does.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class BundleLoadCoroutine(
    val context: Context,
    val requestInfo: CacheRequest,
    val dataSource: DarkModeChecker,
    val arguments: Bundle?,
    val callback: LoadCallback,
    completion: CoroutineContinuation?,
) : CoroutineLambda(2, completion), CoroutineFunction2 {
    /**
     * Availability result saved before enqueueWorker suspends, so state 2 can pass it on to
     * onLoaded.
     */
    var available: Boolean = false
    /**
     * Resume point: 0 is a fresh start, 1 is after isPageAvailable, 2 is after enqueueWorker and 3
     * is after onLoaded.
     */
    var label: Byte = 0

    // Scheduler handed to create(); kept here between suspension points.
    var scheduler: Any? = null

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        // Each call builds a new instance, so one created coroutine's label and fields are never
        // shared with another run.
        val copy = BundleLoadCoroutine(context, requestInfo, dataSource, arguments, callback, completion)
        copy.scheduler = value
        return copy
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as CoroutineContinuation?) as BundleLoadCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val scheduler: MapInfoWorkScheduler
        val available: Boolean
        when (label.toInt()) {
            0, 1 -> {
                val checked: Any?
                if (label.toInt() == 0) {
                    ResultChecks.throwOnFailure(result)
                    scheduler = this.scheduler as MapInfoWorkScheduler
                    val pageKey = KeyFormatter.toKey(requestInfo.id)
                    this.scheduler = scheduler
                    label = 1
                    checked = scheduler.isPageAvailable(context, pageKey, this)
                    if (checked === suspended) return suspended
                } else {
                    scheduler = this.scheduler as MapInfoWorkScheduler
                    ResultChecks.throwOnFailure(result)
                    checked = result
                }
                available = checked as Boolean
                // An available page skips enqueueing and goes straight to the worker lookup with
                // label still 1.
                if (available.not()) {
                    val entry = WorkerEntry(dataSource, requestInfo, arguments, null, null, null, 248)
                    this.scheduler = scheduler
                    this.available = available
                    label = 2
                    if (scheduler.enqueueWorker(context, entry, this) === suspended) return suspended
                }
            }
            2 -> {
                available = this.available
                scheduler = this.scheduler as MapInfoWorkScheduler
                ResultChecks.throwOnFailure(result)
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> {
                // Any label outside 0 to 3 reports an error and returns null.
                ThrowHelper.reportError("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Throws NullPointerException if the scheduler's workers map has no entry for this key.
        val worker = scheduler.workers[KeyFormatter.toKey(requestInfo.id)]!!
        this.scheduler = null
        label = 3
        // Returns onLoaded's value directly when it completes without suspending; otherwise the
        // state-3 branch returns it on resume.
        val loaded = callback.onLoaded(scheduler, worker, available, this)
        if (loaded !== suspended) {
            return loaded
        }
        return suspended
    }
}
