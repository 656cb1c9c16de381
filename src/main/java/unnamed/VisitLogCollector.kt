/*
 * Each run call passes the history reader, the database and the construction-time today value to
 * trimHistory.
 */
package unnamed

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase

internal class VisitLogCollector(
    private val historyTable: HistoryTableReader,
    private val database: SdkDatabase,
    private val today: Long,
) {
    suspend fun run() {
        trimHistory(historyTable, database, today)
    }
}
