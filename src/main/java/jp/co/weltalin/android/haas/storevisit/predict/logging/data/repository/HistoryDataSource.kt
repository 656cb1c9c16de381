/*
 * Defines the contract for looking up the oldest unsent history time.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

internal interface HistoryDataSource {

    /**
     * 未送信履歴の中で一番古いID(時間)を取得する
     */
    suspend fun getOldestUnsentHistoryTime(): Long?
}
