/*
 * Runs one of three Room reads as a two-argument suspend lambda that takes a database and a
 * completion. invoke casts the database to the type its variant needs and calls create, which
 * makes a fresh instance holding that database. invokeSuspend then runs on that copy. On the first
 * pass it builds the query, sets resumed, and hands the work to ModifierFactory with the copy as
 * the continuation. Any later pass only checks the delivered result and returns it.
 */
package unnamed

import android.os.CancellationSignal
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase as CommonSdkDatabase
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase as LoggingSdkDatabase

/**
 * Suspend block run against an SDK database; [variant] selects the work:
 * 0 reads the latest GPS row in the time range, 1 reads the unsent history rows in the range,
 * any other value runs [HistoryRangeCallable] for the range.
 */
class LocationHistoryQuery(
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    continuation: CoroutineContinuation?,
    @JvmField val variant: Byte,
) : SuspendLambdaBase(2, continuation), BinaryFunction {

    /**
     * False until the query has been handed off. Once true, invokeSuspend treats its argument as
     * the finished query result.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Set only by create from the first argument of invoke. Variant 0 casts it to the common
     * SdkDatabase, and the other variants cast it to the logging one.
     */
    @JvmField
    var database: Any? = null

    /**
     * Each call returns a new instance, so resumed and database are never shared between runs. Any
     * variant other than 0 or 1 becomes 2, which still takes the else branch.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (variant) {
            0.toByte() -> {
                val query = LocationHistoryQuery(startTime, endTime, completion, 0.toByte())
                query.database = value
                return query
            }
            1.toByte() -> {
                val query = LocationHistoryQuery(startTime, endTime, completion, 1.toByte())
                query.database = value
                return query
            }
            else -> {
                val query = LocationHistoryQuery(startTime, endTime, completion, 2.toByte())
                query.database = value
                return query
            }
        }
    }

    /**
     * A database of the wrong type makes the cast throw before any query is built.
     */
    override fun invoke(database: Any?, completion: Any?): Any? = when (variant) {
        0.toByte() -> (create(database as CommonSdkDatabase, completion as CoroutineContinuation) as LocationHistoryQuery)
            .invokeSuspend(Unit)
        1.toByte() -> (create(database as LoggingSdkDatabase, completion as CoroutineContinuation) as LocationHistoryQuery)
            .invokeSuspend(Unit)
        else -> (create(database as LoggingSdkDatabase, completion as CoroutineContinuation) as LocationHistoryQuery)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0.toByte() -> {
                // This is the resume path. A failed result is rethrown here rather than returned.
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                    return result
                }
                // On first entry the result is the Unit passed by invoke, so this check only
                // rethrows a failure that was delivered early.
                ResultUtils.throwOnFailure(result)
                val dao = (this.database as CommonSdkDatabase).gpsDao()
                resumed = true
                // The argument 2 matches the two placeholders. BETWEEN includes both ends, and
                // DESC LIMIT 1 yields at most the newest row in the range.
                val query = SqlQueryPool.acquire(
                    2,
                    "SELECT * FROM GpsTable WHERE measurementTime BETWEEN ? AND ? ORDER BY measurementTime DESC LIMIT 1"
                )
                // Bind indices are 1-based, so 1 and 2 fill the first and second "?".
                query.bind(1, startTime)
                query.bind(2, endTime)
                val signal = CancellationSignal()
                // This variant passes false where both logging variants pass true.
                return ModifierFactory.Companion.fetch(dao.database, false, signal, GpsQueryCallable(dao, query, 0.toByte()), this)
            }
            1.toByte() -> {
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                    return result
                }
                ResultUtils.throwOnFailure(result)
                val dao = (this.database as LoggingSdkDatabase).historyDao()
                resumed = true
                // The >= and <= make both range ends inclusive. Rows with a sendTime are skipped,
                // and the rest come oldest first.
                val query = SqlQueryPool.acquire(
                    2,
                    "SELECT * FROM historytable WHERE sendTime IS NULL AND createTime >= ? AND createTime <= ? ORDER BY createTime"
                )
                query.bind(1, startTime)
                query.bind(2, endTime)
                val signal = CancellationSignal()
                return ModifierFactory.Companion.fetch(dao.database, true, signal, HistoryQueryCallable(dao, query, 1.toByte()), this)
            }
            else -> {
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                    return result
                }
                ResultUtils.throwOnFailure(result)
                val dao = (this.database as LoggingSdkDatabase).historyDao()
                resumed = true
                // The current time is taken at the moment of the first pass and given to
                // HistoryRangeCallable with the range. No SQL query or cancellation signal is
                // built for this variant.
                val now = System.currentTimeMillis()
                return ModifierFactory.Companion.fetchOnce(dao.database, true, HistoryRangeCallable(dao, now, startTime, endTime), this)
            }
        }
    }
}
