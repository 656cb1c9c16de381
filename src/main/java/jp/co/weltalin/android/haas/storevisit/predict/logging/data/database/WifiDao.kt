package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.lifecycle.LiveData

/**
 * WifiDao_Impl holds the SQL.
 */
interface WifiDao {
    fun insert(wifi: WifiTable): Long
    suspend fun insertAll(entity: Array<WifiTable>)
    fun delete(wifiTable: WifiTable)
    fun deleteAll()
    suspend fun find(historyId: Long): List<WifiTable>
    fun find(historyIdList: List<Long>): LiveData<List<WifiTable>>
    fun findByTimestamp(timeStamp: Long): LiveData<List<WifiTable>>
    fun findAll(): List<WifiTable>
    suspend fun findFromHistoryId(historyId: Long): List<WifiTable>
    fun findLatestAll(): List<WifiTable>
    fun findLatestAllObservable(): LiveData<List<WifiTable>>
    fun findLatestTimestampObservable(): LiveData<Long>
}
