package jp.co.weltalin.android.haas.location.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException
import androidx.room.Room
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs operations on the location database "HaasSdkLocation", built once.
 */
internal object DBExecutor {
    private const val TAG = "DBExecutor"
    private const val DATABASE_NAME = "HaasSdkLocation"

    @Volatile
    private var sdkDatabase: SdkDatabase? = null

    private fun getDB(context: Context): SdkDatabase =
        sdkDatabase ?: synchronized(this) {
            sdkDatabase ?: Room.databaseBuilder(context.applicationContext, SdkDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
                .also { sdkDatabase = it }
        }

    /** Empties every table. */
    fun clear(context: Context) {
        getDB(context).clearAllTables()
    }

    /**
     * Failures become Result.Error; a corrupt or full database is deleted so that the next call
     * starts an empty one.
     */
    suspend fun <T> execute(context: Context, block: suspend (SdkDatabase) -> T): Result<T> {
        return try {
            Result.Success(block(getDB(context)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            SdkLog.warn(TAG, "db error.", e)
            if (e is SQLiteDatabaseCorruptException || e is SQLiteFullException) {
                runCatching {
                    sdkDatabase?.close()
                    context.deleteDatabase(DATABASE_NAME)
                    sdkDatabase = null
                }
            }
            Result.Error(e)
        }
    }
}
