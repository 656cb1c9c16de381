/*
 * Delegates the oldest-unsent-history lookup to a LocalHistoryDataSource built from the context,
 * and passes its nullable result through unchanged.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context

internal class HistoryRepository(context: Context) {
    private val dataSource = LocalHistoryDataSource(context)
    /**
     * 未送信履歴の中で一番古いID(時間)を取得する
     */
    suspend fun getOldestUnsentHistoryTime(): Long? {
        return dataSource.getOldestUnsentHistoryTime()
    }
}
