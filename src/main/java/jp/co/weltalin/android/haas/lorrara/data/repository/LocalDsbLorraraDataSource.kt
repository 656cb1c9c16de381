/*
 * Keeps a local database queue of outgoing log records and reads them back. saveRecord turns the
 * first entry of a logging payload into a table row, stamps it with the current time, and then
 * prunes rows. getData reads up to a limit of rows. deleteData removes one row after it has been
 * read, and deleteOldKey purges rows by key version. Every operation runs through
 * DBExecutor.execute with the held Context.
 */
package jp.co.weltalin.android.haas.lorrara.data.repository

import android.content.Context
import jp.co.weltalin.android.haas.lorrara.data.database.LorraraDsbTable
import jp.co.weltalin.android.haas.lorrara.data.database.DBExecutor
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.haas.core.model.Result

/**
 * ローカルストレージに対するrequest data queue I/Oを担う
 */
internal class LocalDsbLorraraDataSource(private val context: Context) {

    /**
     * データベースにIOするRecordを記録する
     */
    suspend fun saveRecord(dsbData: LorraraNetworkingLoggingDsbData) {
        DBExecutor.execute(context) { db ->
            // List形式になっているが、通信ログのデータはルートオブジェクトの`r`配下に1要素のみ記録される実装の為、0要素に対してget
            val table = dsbData.r.first().let {
                LorraraDsbTable(
                    digest = it.d,
                    service = it.data.service,
                    agpEnc = it.data.agp_enc,
                    agpData = it.data.agp_data,
                    keyVersion = it.data.__lkeyv,
                    storedTimeStamp = System.currentTimeMillis(),
                    serialVersion = it.data.__lsdkv
                )
            }
            db.lorraraDsbDao.insertAll(table)
            // Pruning runs after the insert, in the same executor block, so the new row is written
            // before the cleanup runs.
            db.lorraraDsbDao.deleteOldTime()
        }
    }

    /**
     * データベースから通信ログデータを取得する
     */
    suspend fun getData(limit: Long): List<LorraraDsbTable> {
        return when (val result = DBExecutor.execute(context) { db ->
            db.lorraraDsbDao.findWithLimit(limit)
        }) {
            is Result.Success -> {
                // A non-success result or null data both become an empty list, so callers cannot
                // tell a failure from an empty table.
                result.data as List<LorraraDsbTable>?
            }
            else -> null
        } ?: emptyList()
    }

    /**
     * 新しいバージョンのキーが見つかった際に、前のバージョンのキーで暗号化されたデータを削除
     */
    suspend fun deleteOldKey(currentKeyVersion: String) {
        DBExecutor.execute(context) { db ->
            if (!currentKeyVersion.isBlank()) {
                // A blank or whitespace-only version skips the delete, so it never reaches the DAO
                // as a filter.
                db.lorraraDsbDao.deleteOldKeyVersion(currentKeyVersion)
            }
        }
    }

    /**
     * 読み込み後のデータはDBから削除
     */
    suspend fun deleteData(data: LorraraDsbTable) {
        DBExecutor.execute(context) { db ->
            db.lorraraDsbDao.delete(data)
        }
    }

    companion object {
        private val TAG = LocalDsbLorraraDataSource::class.java.simpleName
    }
}
