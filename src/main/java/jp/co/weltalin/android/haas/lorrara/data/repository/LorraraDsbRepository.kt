package jp.co.weltalin.android.haas.lorrara.data.repository

import android.content.Context

import jp.co.weltalin.android.haas.lorrara.data.database.LorraraDsbTable
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkingLoggingDsbData

/**
 * Joins the Room-backed local store with the network sender. Each method delegates to exactly one
 * source.
 */
internal class LorraraDsbRepository(context: Context) {

    // networking data source
    private val networkDataSource: NetworkDsbLorraraDataSource = NetworkDsbLorraraDataSource()
    // local data source
    private val localDataSource: LocalDsbLorraraDataSource = LocalDsbLorraraDataSource(context)

    /**
     * 取得処理
     *
     * @param limit 取得個数
     */
    suspend fun getData(limit: Long): List<LorraraDsbTable> {
        return localDataSource.getData(limit)
    }

    /**
     * 送信処理
     *
     * @param dsbData 送信データ
     * @return 成功/失敗
     */
    suspend fun sendData(dsbData: LorraraNetworkingLoggingDsbData): Boolean {
        // Sending does not remove the stored record. That takes a separate deleteData call.
        return networkDataSource.sendData(dsbData)
    }

    /**
     * 保存処理
     *
     * @param dsbData 保存データ
     */
    suspend fun saveData(dsbData: LorraraNetworkingLoggingDsbData) {
        return localDataSource.saveRecord(dsbData)
    }

    /**
     * 削除処理
     *
     * @param table 削除データ
     */
    suspend fun deleteData(table: LorraraDsbTable) {
        return localDataSource.deleteData(table)
    }

    /**
     * 旧鍵の削除処理
     *
     * @param currentKeyVersion 現在の鍵バージョン
     */
    suspend fun deleteOldKey(currentKeyVersion: String?) {
        // A null currentKeyVersion is passed to the local source unchanged.
        return localDataSource.deleteOldKey(currentKeyVersion)
    }
}
