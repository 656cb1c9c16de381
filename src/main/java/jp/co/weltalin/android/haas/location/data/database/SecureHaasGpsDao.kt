package jp.co.weltalin.android.haas.location.data.database

/**
 * The saved locations (SecureHaasGpsDao_Impl holds the SQL).
 */
interface SecureHaasGpsDao {
    suspend fun insertAll(vararg entity: SecuredHaasGpsTable)

    /** Keeps the [expire] newest rows. */
    suspend fun deleteExpiredCache(expire: Int): Int

    suspend fun deleteById(idList: List<Int>): Int

    suspend fun deleteAll(): Int

    /** The [size] newest rows. */
    suspend fun find(size: Int): List<SecuredHaasGpsTable>
}
