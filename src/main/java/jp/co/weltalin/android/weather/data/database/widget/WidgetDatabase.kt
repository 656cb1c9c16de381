/*
 * Room database holding the widget table at schema version 2, plus the migration from version 1.
 * MIGRATION_1_2 creates `_new_widget` and copies each old row into it with renumbered type and
 * design codes. It skips rows it cannot map, then drops the old table and renames the new one to
 * `widget`.
 */
package jp.co.weltalin.android.weather.data.database.widget

import android.content.ContentValues
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [WidgetEntity::class], version = 2)
abstract class WidgetDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDao

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table sits beside the old one, so rows can still be read from `widget`
                // while the new table is filled.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_widget` (`id` INTEGER NOT NULL, `area_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `design` INTEGER NOT NULL, PRIMARY KEY(`id`))")

                database.query("SELECT * FROM widget").use { cursor ->
                    val idColumnIndex = cursor.getColumnIndexOrThrow("id")
                    val areaIDColumnIndex = cursor.getColumnIndexOrThrow("area_id")
                    val typeColumnIndex = cursor.getColumnIndexOrThrow("type")
                    val designColumnIndex = cursor.getColumnIndexOrThrow("design")

                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumnIndex)
                        val areaID = cursor.getString(areaIDColumnIndex)
                        val oldType = cursor.getInt(typeColumnIndex)
                        // Only old types 1, 2, 3, 6 and 7 survive; for example 6 becomes 3. Any
                        // other type skips the row, and that widget is lost when the old table is
                        // dropped.
                        val newType = when (oldType) {
                            1 -> 0
                            2 -> 1
                            3 -> 2
                            6 -> 3
                            7 -> 4
                            else -> {
                                continue
                            }
                        }

                        val oldDesign = cursor.getInt(designColumnIndex)
                        // Several old designs collapse into one new code; for example 3, 5 and 7
                        // all become 2. An unlisted design skips the row.
                        val newSupportDesign = when (oldDesign) {
                            0, 10 -> 0
                            1, 2, 9 -> 1
                            3, 5, 7 -> 2
                            4, 6, 8 -> 3
                            14 -> 4
                            15 -> 5
                            else -> {
                                continue
                            }
                        }
                        // Designが0 or 1の場合は削除しない
                        if (newType == 3 || newType == 4) {
                            if (newSupportDesign != 0 && newSupportDesign != 1) {
                                continue
                            }
                        }

                        val values = ContentValues().apply {
                            put("id", id)
                            put("area_id", areaID)
                            put("type", newType)
                            put("design", newSupportDesign)
                        }

                        database.insert("_new_widget", 5, values)
                    }

                    // The drop and rename come after the loop, once every kept row has been
                    // copied. Ids are copied unchanged, so primary keys stay the same.
                    database.execSQL("DROP TABLE `widget`")
                    database.execSQL("ALTER TABLE `_new_widget` RENAME TO `widget`")
                }
            }
        }
    }
}
