/*
 * Declares the widget database and its migration from version 1 to 2, which rebuilds the `widget`
 * table with renumbered `type` and `design` codes. The migration copies each old row into
 * `_new_widget` and drops rows whose codes have no mapping. It then replaces the old table with
 * the new one.
 */
package jp.co.weltalin.android.weather.data.database.oldwidget

import widgetdao.WidgetDao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.RoomDatabase

abstract class OldWidgetDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDao

    companion object {
        @JvmField
        val MIGRATION_1_2 = object : d2.a_2(1, 2) {
            override fun migrate(db: g2.b_2) {
                db.k("CREATE TABLE IF NOT EXISTS `_new_widget` (`id` INTEGER NOT NULL, `area_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `design` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.P("SELECT * FROM widget").use { cursor ->
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val areaIdIndex = cursor.getColumnIndexOrThrow("area_id")
                    val typeIndex = cursor.getColumnIndexOrThrow("type")
                    val designIndex = cursor.getColumnIndexOrThrow("design")

                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        val areaId = cursor.getString(areaIdIndex)

                        // An unlisted old type code skips the row, so the row is not copied and is
                        // lost when the old table is dropped.
                        val type = when (cursor.getInt(typeIndex)) {
                            1 -> 0
                            2 -> 1
                            3 -> 2
                            6 -> 3
                            7 -> 4
                            else -> continue
                        }

                        // For example, old design 5 becomes 2 and old design 9 becomes 1. Codes
                        // outside these lists skip the row.
                        val design = when (cursor.getInt(designIndex)) {
                            3, 5, 7 -> 2
                            4, 6, 8 -> 3
                            0, 10 -> 0
                            1, 2, 9 -> 1
                            14 -> 4
                            15 -> 5
                            else -> continue
                        }

                        // New types 3 and 4 keep only designs 0 and 1, so a row with old type 6
                        // and old design 5 (new 3 and 2) is skipped.
                        if (type == 3 || type == 4) {
                            if (design != 0 && design != 1) {
                                continue
                            }
                        }

                        // With CONFLICT_REPLACE, a later row with the same id overwrites an
                        // earlier one.
                        db.S(
                            "_new_widget",
                            SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", id)
                                put("area_id", areaId)
                                put("type", type)
                                put("design", design)
                            }
                        )
                    }
                    // Runs only after the loop has copied every row; afterwards `_new_widget`
                    // takes the name `widget`.
                    db.k("DROP TABLE `widget`")
                    db.k("ALTER TABLE `_new_widget` RENAME TO `widget`")
                }
            }
        }
    }
}
