/*
 * Stores activity recognition events as ActRecognitionTable rows and reads back the newest
 * matching row. Each DAO call runs through DBExecutor, and its Result is unwrapped into a plain
 * value. Writes use the non-suspending exec call and stamp each row with the current clock, while
 * reads use the suspending execute call.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.ActRecognitionTable
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor
import recognition.ActRecognitionEvent

internal class LocalActRecognitionDataSource(
    private val context: Context
) {
    /**
     * ActRecognitionのデータを追加
     */
    fun addData(event: ActRecognitionEvent): Long {
        // isLatest is set to 1 on every insert, and no earlier rows are changed here.
        val table = ActRecognitionTable(
            activityType = event.activityType,
            activityConfidence = event.confidence,
            time = System.currentTimeMillis(),
            isLatest = 1
        )
        // A Failure maps to 0, so a returned id of 0 means the insert did not succeed.
        return when (val result = DBExecutor.exec(context) {
            it.actRecognitionDao.insert(table)
        }) {
            is Result.Success -> result.data
            is Result.Failure -> 0
        }
    }

    /**
     * 指定されたtime以上で直近のデータを取得
     * ATRecognitionDataがない場合もある
     */
    suspend fun getData(time: Long): ActRecognitionTable? {
        return when (val result = DBExecutor.execute(context) {
            // Passes 1 as the second find argument and keeps only the first row. An empty result
            // gives null, the same as a Failure.
            it.actRecognitionDao.find(time, 1).firstOrNull()
        }) {
            is Result.Success -> {
                result.data
            }

            is Result.Failure -> null
        }
    }
}
