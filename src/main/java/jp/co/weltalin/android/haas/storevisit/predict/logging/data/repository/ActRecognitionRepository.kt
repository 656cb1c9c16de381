/*
 * Forwards event writes and time-bounded reads unchanged to a LocalActRecognitionDataSource, which
 * it builds from the given context.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.ActRecognitionTable
import recognition.ActRecognitionEvent

internal class ActRecognitionRepository(context: Context) {

    private val dataSource = LocalActRecognitionDataSource(context)

    /**
     * ActRecognitionのデータを追加
     */
    fun addData(event: ActRecognitionEvent) {
        // The inserted row id from the data source is discarded here.
        dataSource.addData(event)
    }

    /**
     * 指定されたtime以上で直近のデータを取得
     */
    suspend fun getData(time: Long): ActRecognitionTable? {
        return dataSource.getData(time)
    }
}
