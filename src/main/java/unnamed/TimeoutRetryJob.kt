package unnamed

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Action performed within the timeout block.
 * [variant] 0 — wait for an alert block and publish it to `alertState`, or [AlertBlock.NONE] on failure.
 * [variant] 1 — fetch the account and return its [Result] as is.
 * [variant] else — run variant 1 with a 5-second timeout and signal `locationFetched` on success.
 */
class TimeoutRetryJob(private val owner: MainViewModel2, private val variant: Byte) {

    suspend operator fun invoke(): Any? = when (variant.toInt()) {
        0 -> {
            val result = owner.alertSource.awaitBlock()
            // Publishes the value only on success; any failure publishes AlertBlock.NONE instead.
            owner.alertState.set(if (result.exceptionOrNull() == null) result.getOrNull() as AlertBlock else AlertBlock.NONE)
        }
        1 -> owner.locationController.fetchAccount()
        else -> {
            // A timeout yields null, so nothing is posted after 5000 ms. The cast expects variant
            // 1 to return a Result.
            val result = withTimeoutOrNull(5_000L.toDuration(DurationUnit.MILLISECONDS)) { TimeoutRetryJob(owner, 1).invoke() } as Result<*>?
            result?.onSuccess { owner.locationFetched.post(Unit) }
            // Always yields Unit, whatever the fetch outcome.
            Unit
        }
    }
}
