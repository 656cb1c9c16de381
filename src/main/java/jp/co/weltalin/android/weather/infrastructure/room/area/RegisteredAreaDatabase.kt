/*
 * Declares the Room database for RegisteredAreaEntity rows at schema version 2, with a DAO
 * accessor and a hand-written migration from version 1. The migration rebuilds the table: it
 * creates a new table with the version 2 columns, then copies each valid old row while renaming
 * and deriving columns. Finally it drops the old table and renames the new one into its place.
 */
package jp.co.weltalin.android.weather.infrastructure.room.area

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Log

/**
 * 登録地点のDatabase
 */
@Database(
    entities = arrayOf(RegisteredAreaEntity::class),
    version = 2,
    autoMigrations = [],
)
internal abstract class RegisteredAreaDatabase : RoomDatabase() {

    /**
     * The generated subclass creates the DAO lazily and returns the same instance on every call.
     */
    abstract fun registeredAreaDao(): RegisteredAreaDao

    companion object {
        /**
         * 1 -> 2のマイグレーション
         * - テーブルをドロップして再作成
         * - display_nameに、nameの値がセットされるようにする
         * - city_nameに、landmarkの場合はaddressの値、それ以外はnameの値がセットされるようにする
         *
         * - jis_codeとidの値は変換しない
         * - jis_code欄のNullチェックを行い不正データはDBに移行しない
         */
        val migration1To2 = object : Migration(1, 2) {
            // Any exception is logged and then rethrown, so the upgrade fails instead of appearing
            // to succeed with a partly copied table.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // 対象DBを作成
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `_new_registered_area` (`id` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `jis_code` TEXT NOT NULL, `display_name` TEXT NOT NULL, `city_name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `landmark` INTEGER NOT NULL, `leisure_code` TEXT NOT NULL, `link` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                    )

                    // 全レコードをSELECTして識別子をキーにコピー
                    database.query("SELECT * FROM `registered_area`").use { cursor ->
                        val idCol = cursor.getColumnIndexOrThrow("id")
                        // Old column "number" becomes ordinal. Each getColumnIndexOrThrow fails
                        // fast with IllegalArgumentException if the version 1 table lacks that
                        // column.
                        val ordinalCol = cursor.getColumnIndexOrThrow("number")
                        val jisCodeCol = cursor.getColumnIndexOrThrow("jis_code")
                        val displayNameCol = cursor.getColumnIndexOrThrow("name")
                        val cityNameCol = cursor.getColumnIndexOrThrow("address")
                        val latitudeCol = cursor.getColumnIndexOrThrow("latitude")
                        val longitudeCol = cursor.getColumnIndexOrThrow("longitude")
                        val landmarkCol = cursor.getColumnIndexOrThrow("landmark")
                        val leisureCodeCol = cursor.getColumnIndexOrThrow("leisure_code")
                        val linkCol = cursor.getColumnIndexOrThrow("link")

                        while (cursor.moveToNext()) {
                            // jis_codeがNullの不正データは移行しない
                            val jisCode = cursor.getString(jisCodeCol)
                            // Rows whose jis_code is null, empty or only whitespace are left out,
                            // because the new column is NOT NULL.
                            if (!jisCode.isNullOrBlank()) {
                                val landmark = cursor.getInt(landmarkCol) == 1

                                val displayName = cursor.getString(displayNameCol)
                                // For example, a landmark row with name "Park" and address "Town"
                                // gets city_name "Town", while a non-landmark row named "Park"
                                // gets city_name "Park".
                                val cityName = if (landmark) cursor.getString(cityNameCol) else displayName

                                val values = ContentValues()
                                values.put("id", cursor.getString(idCol))
                                values.put("ordinal", cursor.getInt(ordinalCol))
                                values.put("jis_code", jisCode)
                                values.put("display_name", displayName)
                                values.put("city_name", cityName)
                                values.put("latitude", cursor.getString(latitudeCol))
                                values.put("longitude", cursor.getString(longitudeCol))
                                // Any stored landmark value other than 1 is written as 0.
                                values.put("landmark", if (landmark) 1 else 0)
                                values.put("leisure_code", cursor.getString(leisureCodeCol))
                                values.put("link", cursor.getInt(linkCol))

                                // With CONFLICT_REPLACE, if two old rows share an id, the one read
                                // later overwrites the earlier one instead of aborting the
                                // migration.
                                database.insert(
                                    "_new_registered_area",
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                    values,
                                )
                            }
                        }
                    }

                    // 旧DBを削除して、対象DBのテーブル名を変更
                    database.execSQL("DROP TABLE `registered_area`")
                    // The drop must come first, because the name registered_area is taken until
                    // then. The renamed table has the same columns that the version 2 schema check
                    // expects.
                    database.execSQL("ALTER TABLE `_new_registered_area` RENAME TO `registered_area`")
                } catch (e: Exception) {
                    Log.error(e)
                    throw e
                }
            }
        }
    }
}
