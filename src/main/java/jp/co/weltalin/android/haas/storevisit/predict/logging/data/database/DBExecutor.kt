/*
 * Holds one lazily built Room SdkDatabase for the process and runs caller blocks against it,
 * turning exceptions into Result.Error. getDB builds the database on first use under a lock,
 * copying old-name files first and registering the migrations. exec is the blocking path and
 * execute the suspending one. After a corrupt-database or disk-full error, execute closes and
 * deletes the database and clears the cached instance, so the next call rebuilds it.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException
import androidx.room.Room
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import kotlin.coroutines.cancellation.CancellationException

internal object DBExecutor {

    private const val DATABASE_NAME = "HaasSdkStorevisit"

    /**
     * Volatile so the unlocked read in getDB sees an instance published by another thread.
     */
    @Volatile
    private var sdkDatabase: SdkDatabase? = null

    private const val TAG = "DBExecutor"

    private fun getDB(context: Context): SdkDatabase =
        sdkDatabase ?: synchronized(this) {
            // Checked again inside the lock so two threads that both saw null build only one
            // database; RENAME_7_TO_8 runs before build so the old files are in place first.
            sdkDatabase
                ?: Room.databaseBuilder(context, SdkDatabase::class.java, DATABASE_NAME)
                    .also { RENAME_7_TO_8(context) }
                    .fallbackToDestructiveMigrationFrom(1, 2)
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .addMigrations(MIGRATION_3_TO_4)
                    .addMigrations(MIGRATION_4_TO_5)
                    .addMigrations(MIGRATION_5_TO_6)
                    .addMigrations(MIGRATION_6_TO_7)
                    .addMigrations(MIGRATION_7_TO_8(context))
                    .build()
                    .also { sdkDatabase = it }
        }

    fun clear(context: Context) {
        getDB(context).clearAllTables()
    }

    /**
     * Unlike execute, this also catches CancellationException and never deletes the database after
     * corruption.
     */
    fun <T> exec(context: Context, block: (SdkDatabase) -> T): Result<T> {
        return try {
            Result.Success(block(getDB(context)))
        } catch (e: Exception) {
            SdkLog.warn(TAG, "db error.", e)
            Result.Error(e)
        }
    }

    suspend fun <T> execute(context: Context, block: suspend (SdkDatabase) -> T): Result<T> {
        return try {
            Result.Success(block(getDB(context)))
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation keeps propagating instead of turning into a
            // Result.Error.
            if (e is CancellationException) throw e
            SdkLog.warn(TAG, "db error.", e)
            if (e is SQLiteDatabaseCorruptException || e is SQLiteFullException) {
                try {
                    SdkLog.info(TAG, "delete database.")
                    // Uses the same lock as getDB so no build can interleave with the close and
                    // delete; setting the field to null makes the next getDB create a fresh, empty
                    // database.
                    synchronized(this) {
                        sdkDatabase?.close()
                        context.deleteDatabase(DATABASE_NAME)
                        sdkDatabase = null
                    }
                } catch (e: Exception) {
                    SdkLog.warn(TAG, "deleted database failed.", e)
                }
            }
            Result.Error(e)
        }
    }
}
