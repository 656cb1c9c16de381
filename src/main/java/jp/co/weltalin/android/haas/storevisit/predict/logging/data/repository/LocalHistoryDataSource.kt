/*
 * Answers the oldest-unsent-history query by running the history DAO lookup through DBExecutor and
 * unwrapping its Result. On success it returns the DAO value, and on error it returns null.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor

class LocalHistoryDataSource(private val context: Context) : HistoryDataSource {
    /**
     * 未送信履歴の中で一番古いID(時間)を取得する
     */
    override suspend fun getOldestUnsentHistoryTime(): Long? {
        return when (val result = DBExecutor.execute(context) {
            it.historyDao.findOldestUnsentHistoryTime()
        }) {
            is Result.Success -> {
                result.data
            }

            is Result.Error -> {
                null
            }
        }
    }
}
