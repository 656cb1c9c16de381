/*
 * Suspend bodies for receivers and background work: one turns a broadcast into a uniquely named
 * SendLorraraWorker request, one reads a channel result and emits a transformed value, one runs a
 * block under a single-active mutation guard, and one installs recompose content and reports
 * failures.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.silop.work.worker.SendLorraraWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun receiveLorrara(
    intent: Intent,
    context: Context,
    result: BroadcastReceiver.PendingResult,
    job: ReceiverJob,
) {
    // The finally block finishes the PendingResult and cancels the receiver job even if scheduling
    // throws or the intent has no extras.
    try {
        val extras = intent.extras
        if (extras != null) {
            val scheduler = WorkScheduler.getInstance(context)
            val builder = WorkRequestBuilder(SendLorraraWorker::class.java, 0)
            ActionCallback(intent, 0).invoke(builder)
            val request = builder.build()
            // REPLACE under the fixed unique name makes a new broadcast supersede any pending send
            // request rather than queue a second one.
            scheduler.enqueueUnique("silop-work-send_lorrara", WorkPolicy.REPLACE, request)
        }
    } finally {
        result.finish()
        job.cancel(null)
    }
}

suspend fun runAction(
    channel: LocationListener2,
    collector: ActionCallback2,
    transform: PairTransform,
    initial: Any?,
    owner: CollectorJob,
) {
    val received = channel.receiveResult().holder
    // A failed result rethrows its closing cause when there is one, otherwise an AbortException
    // for owner.
    if (received is FailedHolder) {
        throw (received as? ClosedHolder)?.cause ?: AbortException(owner)
    }
    // EmptyMarker.value means no element arrived, so transform receives null in that case.
    val other = if (received === EmptyMarker.value) null else received
    val output = transform(initial, other)
    collector.emit(output)
}

suspend fun <R> mutate(
    guard: MutationGuard,
    block: suspend () -> R,
    scope: CoroutineScope,
): R {
    val newMutation = ActiveMutation(scope.coroutineContext[Job]!!)
    // Both sides use the default priority, so a running mutation is always replaced
    val priority = MutationPriority.Default
    // Retries the compare-and-set until this mutation is installed; the previous one is cancelled
    // only after the swap succeeds.
    while (true) {
        val oldMutation = guard.current.get()
        if (oldMutation != null && priority < priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (guard.current.compareAndSet(oldMutation, newMutation)) {
            oldMutation?.let {
                it.job.cancel(InterruptedMutationException("Mutation interrupted"))
            }
            break
        }
    }
    val mutationLock = guard.lock
    // The lock makes the new block wait until the interrupted mutation releases it.
    mutationLock.acquire()
    try {
        return block()
    } finally {
        // Clears the slot only if it still holds this mutation, so a newer one that replaced it
        // stays registered.
        guard.current.compareAndSet(newMutation, null)
        mutationLock.release(null)
    }
}

internal suspend fun handleRecomposition(
    context: Context,
    entry: CacheEntry3,
    host: ComposeHost,
    scheduler: SchedulerState<*>,
    handler: SuppressingHandler,
) {
    try {
        host.setContent(
            ComposableBlock(
                -650544734,
                true,
                RecomposeContent(context, entry),
            ),
        )
        scheduler.runRecompose()
    } catch (cancellation: CancellationException) {
        return
    } catch (throwable: Throwable) {
        // Non-cancellation errors mark the entry failed, report it, and cancel handler with a
        // cause wrapping the throwable.
        entry.failed.set(true)
        entry.reportError(context, throwable)
        cancelWith(
            handler,
            ChartRefresher.cancellationWithCause(
                "Error in recomposition coroutine",
                throwable,
            ),
        )
    }
}
