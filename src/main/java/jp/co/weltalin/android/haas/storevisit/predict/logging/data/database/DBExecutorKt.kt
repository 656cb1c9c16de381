/*
 * Supplies the file rename step and the Room migrations that DBExecutor's getDB registers for the
 * HaasSdkStorevisit database. RENAME_7_TO_8 runs before the build and copies the database files
 * from the old name to the new one. MIGRATION_7_TO_8 deletes those old files once Room migrates
 * the copy from version 7. The earlier migrations drop old tables, fill in a uuid column and
 * recreate BleTable.
 */
@file:JvmName("DBExecutorKt")

package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import java.util.UUID
import jp.co.weltalin.android.haas.core.util.SdkLog

fun RENAME_7_TO_8(context: Context) {
    SdkLog.debug("DBExecutorMigration", "rename storevisit. 7 -> 8")
    val dataDir = context.applicationInfo.dataDir
    // Runs on every build, so it copies only while the new main file is missing; the shm and wal
    // files are copied too, so the data still in the write-ahead log comes along.
    if (!File("$dataDir/databases/HaasSdkStorevisit").exists()) {
        File("$dataDir/databases/storevisit").run {
            if (exists()) {
                this.copyTo(File("$dataDir/databases/HaasSdkStorevisit"))
            }
        }
        File("$dataDir/databases/storevisit-shm").run {
            if (exists()) {
                this.copyTo(File("$dataDir/databases/HaasSdkStorevisit-shm"))
            }
        }
        File("$dataDir/databases/storevisit-wal").run {
            if (exists()) {
                this.copyTo(File("$dataDir/databases/HaasSdkStorevisit-wal"))
            }
        }
    }
}

@JvmField
internal val MIGRATION_3_TO_4 = object : Migration(3, 4) {
    // Version 4 changes no schema here; the empty step lets Room go from 3 to 4 without the
    // destructive fallback kept for versions 1 and 2.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Nothing to migrate.
    }
}

@JvmField
internal val MIGRATION_4_TO_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS keeps the step from failing when a table was never created.
        database.execSQL("DROP TABLE IF EXISTS `HaasGpsTable`")
        database.execSQL("DROP TABLE IF EXISTS `SensorEventTable`")
    }
}

val MIGRATION_5_TO_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A NOT NULL column needs a default for rows already present, so each starts with an empty
        // uuid until the loop below fills it.
        database.execSQL("ALTER TABLE HistoryTable ADD COLUMN uuid TEXT NOT NULL DEFAULT ''")

        val cursor = database.query("SELECT historyId FROM `HistoryTable`")
        cursor.use { c ->
            if (c.moveToFirst()) {
                // Gives every existing row its own random UUID with one UPDATE per historyId; on
                // an empty table, moveToFirst returns false and the loop is skipped.
                do {
                    val historyId = c.getLong(0)

                    // uuid 生成
                    val uuid = UUID.randomUUID().toString()

                    // 更新
                    database.execSQL(
                        "UPDATE `HistoryTable` SET uuid = ? WHERE historyId = ?",
                        arrayOf(uuid, historyId)
                    )
                } while (c.moveToNext())
            }
        }
    }
}

val MIGRATION_6_TO_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The table is dropped and recreated rather than altered, so rows saved before version 7
        // are lost; the new definition must match the BleTable entity to pass Room's schema check.
        database.execSQL("DROP TABLE IF EXISTS `BleTable`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `BleTable` (
                `historyId` INTEGER NOT NULL,
                `name` TEXT NOT NULL,
                `address` TEXT NOT NULL,
                `rssi` INTEGER NOT NULL,
                `adv` TEXT NOT NULL,
                `timestamp` INTEGER NOT NULL,
            PRIMARY KEY(`historyId`, `address`),
            FOREIGN KEY(`historyId`) REFERENCES `HistoryTable`(`historyId`) ON UPDATE NO ACTION ON DELETE CASCADE )
        """
        )
    }
}

/**
 * A function rather than a val because it needs a Context to find the data directory.
 */
fun MIGRATION_7_TO_8(context: Context): Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        "7 -> 8".let { ver ->
            SdkLog.debug("DBExecutorMigration", "migrate storevisit. $ver")
            val base = context.applicationInfo.dataDir
            listOf(
                File("$base/databases/storevisit"),
                File("$base/databases/storevisit-shm"),
                File("$base/databases/storevisit-wal")
            ).forEach {
                // Removes the old-name files whose contents RENAME_7_TO_8 already copied; a false
                // result from delete is not checked.
                if (it.exists()) {
                    SdkLog.debug("DBExecutorMigration", "deleted past files. ${it.path}")
                    it.delete()
                }
            }
        }
    }
}
