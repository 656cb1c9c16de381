/*
 * Runs one of three suspend jobs picked by caseIndex, which each public constructor fixes while
 * storing its arguments in the untyped param slots; invoke casts those slots and the receiver back
 * to the types that branch expects. Branch 0 times a download on the IO scheduler, branch 1
 * performs a mutex-guarded animation mutation and settles its tracker and flags, and any other
 * value saves location logs inside a database transaction.
 */
package unnamed

import com.google.android.gms.location.LocationResult
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase
import java.util.concurrent.CancellationException

class ConnectionSpeedLambda private constructor(
    val caseIndex: Byte,
    val param0: Any?,
    val param1: Any?,
    val startTime: Long,
    val param2: Any?,
) : suspend (Any?) -> Any? {

    constructor(meter: SpeedMeter) : this(0, null, null, 0L, meter)

    constructor(
        state: MutableAnimationState,
        target: MotionTarget,
        spec: MotionSpec,
        startTime: Long,
    ) : this(1, state, target, startTime, spec)

    constructor(
        results: List<*>,
        locationResult: LocationResult,
        startTime: Long,
        metadata: LogMetadata,
    ) : this(2, results, locationResult, startTime, metadata)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            // Measures the download speed in kbit/s; 700 is used when it cannot be measured.
            0.toByte() -> runCatching {
                val startedAt = System.currentTimeMillis()
                // initialises the dispatcher holder before switching to the IO scheduler
                DispatcherHolder.dispatcher
                val receivedBytes = (CoroutineUtils.withContext(IoScheduler.INSTANCE, DownloadLambda(2, null, 1)) as Number).toInt()
                val elapsed = (System.currentTimeMillis() - startedAt).toFloat()
                // bytes*8/1024 is integer division done before dividing by the elapsed seconds,
                // e.g. 1500 bytes in 500 ms gives 11 / 0.5 = 22 kbit/s; a zero elapsed time yields
                // 700 instead of dividing by zero.
                if (elapsed <= 0f) 700 else (receivedBytes * 8 / 1024 / (elapsed / 1000f)).toInt()
            }.getOrElse { if (it is CancellationException) throw it else 700 }
            1.toByte() -> {
                val state = param0 as MutableAnimationState
                val tracker = state.tracker
                val job = JobHelpers.job((receiver as WorkScope).coroutineContext)
                var cancellation: CancellationException? = null
                try {
                    try {
                        state.isMutating = true
                        state.mutatorMutex.mutate(
                            MutationPriority.Default,
                            MutationBlock(param1 as MotionTarget, state, param2 as MotionSpec, startTime, job, null)
                        )
                        tracker.commit()
                    } catch (e: CancellationException) {
                        // Kept for the finally block; it stays null on success or on any
                        // non-cancellation failure.
                        cancellation = e
                        throw e
                    }
                } finally {
                    // Runs on every exit, so the flags are cleared and the tracker finished
                    // whether the mutation succeeded, failed or was cancelled.
                    state.isMutating = false
                    tracker.finish(cancellation)
                    state.isPending = false
                }
                Unit
            }
            else -> {
                val database = receiver as SdkDatabase
                val dao = database.B()
                val roomDatabase = dao.database
                val block = SaveLocationLogsBlock(
                    dao,
                    database,
                    param0 as List<*>,
                    param1 as LocationResult,
                    startTime,
                    param2 as LogMetadata,
                    null
                )
                // invoke returns whatever the transaction run returns.
                TransactionRunner.run(TransactionBlock(roomDatabase, block, null, 6), roomDatabase)
            }
        }
    }
}
