/*
 * Declares the Room database for registered areas, which exposes its DAO and a hand-written
 * migration from version 1 to 2. The migration first creates a table under a temporary name. It
 * then reads every old row through a cursor, reshapes each one into the new columns, and inserts
 * it. Only after that does it drop the old table and rename the new one into its place. This order
 * matters because the rename can only succeed once the old name is free, and the old rows must
 * still be readable while they are copied.
 */
package jp.co.weltalin.android.weather.data.database.area

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.protobuf.SharedHelpers

/**
 * 登録地点データベースクラスです。
 */
abstract class RegisteredAreaDatabase : RoomDatabase() {
    abstract fun getRegisteredAreaDao(): RegisteredAreaDao

    companion object{
        val MIGRATION_1_2 = object : Migration(1, 2){
            override fun migrate(db: SupportSQLiteDatabase) {
                // The temporary name lets the old and new tables exist side by side while rows are
                // copied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_registered_area` (" +
                        "`id` TEXT NOT NULL, " +
                        "`ordinal` INTEGER NOT NULL, " +
                        "`jis_code` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, " +
                        "`city_name` TEXT NOT NULL, " +
                        "`latitude` TEXT NOT NULL, " +
                        "`longitude` TEXT NOT NULL, " +
                        "`landmark` INTEGER NOT NULL, " +
                        "`leisure_code` TEXT NOT NULL, " +
                        "`link` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                // Copies the old rows into the new layout; rows whose jis_code fails the check are skipped.
                db.query("SELECT * FROM `registered_area`").use {
                    // Several old columns carry other names: number becomes ordinal, name becomes
                    // display_name and address becomes city_name. getColumnIndexOrThrow aborts the
                    // migration if any expected column is absent.
                    val idIndex = it.getColumnIndexOrThrow("id")
                    val ordinalIndex = it.getColumnIndexOrThrow("number")
                    val jisCodeIndex = it.getColumnIndexOrThrow("jis_code")
                    val displayNameIndex = it.getColumnIndexOrThrow("name")
                    val cityNameIndex = it.getColumnIndexOrThrow("address")
                    val latitudeIndex = it.getColumnIndexOrThrow("latitude")
                    val longitudeIndex = it.getColumnIndexOrThrow("longitude")
                    val isLandMarkIndex = it.getColumnIndexOrThrow("landmark")
                    val leisureCodeIndex = it.getColumnIndexOrThrow("leisure_code")
                    val linkIndex = it.getColumnIndexOrThrow("link")

                    while (it.moveToNext()){
                        val jisCode = it.getString(jisCodeIndex)
                        if (!SharedHelpers.isJisCode(jisCode)){
                            continue
                        }
                        // The landmark flag counts as set only when the stored integer is exactly
                        // 1; any other value is written back as 0.
                        val isLandMark = it.getInt(isLandMarkIndex) == 1
                        val displayName = it.getString(displayNameIndex)
                        // Only landmarks keep the old address as their city name; for a
                        // non-landmark row named X, city_name also becomes X.
                        val cityName = if (isLandMark) it.getString(cityNameIndex) else displayName

                        val contentValues = ContentValues().apply {
                            put("id", it.getString(idIndex))
                            put("ordinal", it.getInt(ordinalIndex))
                            put("jis_code", jisCode)
                            put("display_name", displayName)
                            put("city_name", cityName)
                            put("latitude", it.getString(latitudeIndex))
                            put("longitude", it.getString(longitudeIndex))
                            put("landmark", if (isLandMark) 1 else 0)
                            put("leisure_code", it.getString(leisureCodeIndex))
                            put("link", it.getInt(linkIndex))
                        }
                        // CONFLICT_REPLACE means a later row with the same id overwrites the
                        // earlier one instead of failing the migration.
                        db.insert("_new_registered_area", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                    }
                }

                // This runs after use has closed the cursor, so the old table is no longer being
                // read when it is dropped.
                db.execSQL("DROP TABLE `registered_area`")
                db.execSQL("ALTER TABLE `_new_registered_area` RENAME TO `registered_area`")
            }

        }
    }
}
