/*
 * Runs one of three stored-data or fling actions, chosen by the kind byte set at construction.
 * Kinds 0 and 1 load GPS rows through a Room coroutine call. Kind 2 writes visit history inside a
 * database transaction. Any other kind, including the 3 set by the holder constructor, triggers a
 * pre-fling at timeMillis.
 */
package unnamed

import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.SdkDatabase

class StoreVisitTask {

    val kind: Byte

    /**
     * Set only by the holder constructor; it stays null for the timestamp-and-kind constructor.
     */
    var receiver: Any?

    val timeMillis: Long

    constructor(holder: NestedFlingHolder, timeMillis: Long) {
        this.kind = 3
        this.receiver = holder
        this.timeMillis = timeMillis
    }

    constructor(timeMillis: Long, kind: Byte) {
        this.kind = kind
        this.receiver = null
        this.timeMillis = timeMillis
    }


    suspend fun execute(argument: Any?): Any? {
        when (kind) {
            // The argument must be the GPS database for kinds 0 and 1, or the cast throws.
            0.toByte(), 1.toByte() -> {
                val tbl0 = argument

                val gpss = (tbl0 as SdkDatabase).gpsDao
                val pc1 = GpsLoadTask(gpss, timeMillis, kind)
                val result = RoomCoroutines.execute(gpss.source, true, pc1)
                // only the second kind hands the query result back
                return if (kind == 1.toByte()) result else Unit
            }
            2.toByte() -> {
                val tbl1 = argument

                // Kind 2 needs the logging package's database, which differs from the GPS one
                // above.
                val tbl2 = tbl1 as jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase
                val visitLog = tbl2.historyDao
                val database = visitLog.database
                val pc2 = VisitLogCollector(visitLog, tbl2, timeMillis, null)
                database.withTransaction(pc2)
                return Unit
            }
            else -> {
                // Uses the stored receiver and ignores the argument.
                val tbl3 = this.receiver
                val a2 = (tbl3 as NestedFlingHolder).dispatcher
                a2.preFling(timeMillis)
                return Unit
            }
        }
    }
}
