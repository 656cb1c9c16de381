/*
 * Wraps reads and writes of long values in an AppDataStore so callers get a DbResult instead of an
 * exception: store failures become DbError.IoError, while coroutine cancellation is rethrown. A
 * stored corruption flag makes readLong fail with DbError.Corrupted until
 * writeLongAndClearCorruption writes a value and removes the flag in the same edit.
 */
package unnamed

import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * DB操作の例外やデータ破損に対して [DbResult] ベースの安全なアクセスを提供する.
 */
class SafeDataAccessor(
    @JvmField val dataSource: AppDataStore
) {

    /**
     * Only readLong checks this flag and only writeLongAndClearCorruption clears it; nothing in
     * this class sets it.
     */
    companion object {
        /**
         * データ破損が検出されたことを示すフラグのキー.
         */
        @JvmField
        val CORRUPTION_ERROR = PreferenceKey<Boolean>("corruption_detected")
    }

    /**
     * 数値を書き込む（タイムスタンプなど）。
     */
    suspend fun writeLong(key: String, value: Long): DbResult<Unit> {
        return try {
            dataSource.edit { prefs ->
                prefs[longPreferenceKey(key)] = value
            }
            DbResult.Success(Unit)
        } catch (e: Exception) {
            // キャンセルは伝播させる
            if (e is CancellationException) throw e
            DbResult.Failure(DbError.IoError)
        }
    }

    /**
     * 数値を読む（タイムスタンプなど）。
     * データ破損フラグが立っている場合は [DbError.Corrupted] を返す。
     */
    suspend fun readLong(key: String): DbResult<StoredLong?> {
        return try {
            val prefs = dataSource.data.first()
            // The flag is checked before the key is read, so a flagged store returns Corrupted
            // even when the key holds a value.
            if (prefs[CORRUPTION_ERROR] == true) {
                return DbResult.Failure(DbError.Corrupted)
            }
            val stored = prefs[longPreferenceKey(key)]
            if (stored != null) {
                DbResult.Success(StoredLong(stored))
            } else {
                // A missing key is a success with null, which callers can tell apart from an
                // IoError failure.
                DbResult.Success(null)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            DbResult.Failure(DbError.IoError)
        }
    }

    /**
     * 数値を書き込み、データ破損フラグを解除する。
     */
    suspend fun writeLongAndClearCorruption(key: String, value: Long): DbResult<Unit> {
        return try {
            dataSource.edit { prefs ->
                prefs[longPreferenceKey(key)] = value
                prefs.remove(CORRUPTION_ERROR)
            }
            DbResult.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DbResult.Failure(DbError.IoError)
        }
    }
}
