/*
 * Keeps one lazily built Room database that all callers share, and runs suspend blocks on it,
 * returning failures as Result.Error. execute gets the instance from getDB. On corruption or a
 * full disk, it closes and deletes the database and clears the cached instance, so the next getDB
 * builds an empty one.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException

import androidx.room.Room

import kotlin.coroutines.cancellation.CancellationException

import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog

object DBExecutor {
    private const val TAG = "DBExecutor"

    // データベース名
    private const val DATABASE_NAME = "HaasSdkPredictEdge"

    // 旧データベース名
    private const val LEGACY_DATABASE_NAME = "HaasSdkStorevisitPolygon"

    // データベースインスタンス
    @Volatile
    private var sdkDatabase: SdkDatabase? = null

    /**
     * データベースを実行する。
     *
     * @param context コンテキスト
     * @param block データベースオペレーション
     * @return データベースの実行結果（Result<T>）
     */
    suspend fun <T> execute(context: Context, block: suspend (SdkDatabase) -> T): Result<T> {
        // Failures from opening the database or from the block are returned as Result.Error and
        // are not rethrown; cancellation is passed on.
        return try {
            val database = getDB(context)
            Result.Success(block(database))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            SdkLog.warn(TAG, "db error.", e)
            // Only these two errors drop the stored data; any other exception is returned without
            // touching the database file.
            if (e is SQLiteDatabaseCorruptException || e is SQLiteFullException) {
                try {
                    // データベースを削除
                    SdkLog.info(TAG, "delete database.")
                    // The database is closed before the file is deleted so the open connection no
                    // longer holds it. A failure here is only logged, and the original error is
                    // still returned.
                    sdkDatabase?.close()
                    context.deleteDatabase(DATABASE_NAME)
                    sdkDatabase = null
                } catch (e: Exception) {
                    SdkLog.warn(TAG, "deleted database failed.", e)
                }
            }
            Result.Error(e)
        }
    }

    /**
     * SdkDatabase インスタンスを取得する。
     *
     * @param context コンテキスト
     * @return SdkDatabase インスタンス
     */
    internal fun getDB(context: Context): SdkDatabase {
        // The volatile read skips the lock once an instance exists. The second read inside the
        // lock stops two threads from each building an instance.
        var database = sdkDatabase
        if (database == null) {
            synchronized(this) {
                database = sdkDatabase
                if (database == null) {
                    // データベースを作成
                    database = Room.databaseBuilder(
                        context,
                        SdkDatabase::class.java,
                        DATABASE_NAME
                    ).run {
                        //  　メインスレッドを許可
                        allowMainThreadQueries()
                        // 破壊的マイグレーションを許可
                        fallbackToDestructiveMigration()
                        build()
                    }
                    sdkDatabase = database
                    // This runs only when a new instance is built, and any failure to delete the
                    // legacy file is ignored.
                    runCatching {
                        context.deleteDatabase(LEGACY_DATABASE_NAME)
                    }
                }
            }
        }
        return database!!
    }
}
