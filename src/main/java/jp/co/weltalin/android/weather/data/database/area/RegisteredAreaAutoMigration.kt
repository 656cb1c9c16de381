package jp.co.weltalin.android.weather.data.database.area

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Version 2 to 3: registered_area loses leisure_code; the table is rebuilt with the other columns. */
class RegisteredAreaAutoMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_registered_area` (`id` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `jis_code` TEXT NOT NULL, `display_name` TEXT NOT NULL, `city_name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `landmark` INTEGER NOT NULL, `link` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("INSERT INTO `_new_registered_area` (`id`,`ordinal`,`jis_code`,`display_name`,`city_name`,`latitude`,`longitude`,`landmark`,`link`) SELECT `id`,`ordinal`,`jis_code`,`display_name`,`city_name`,`latitude`,`longitude`,`landmark`,`link` FROM `registered_area`")
        db.execSQL("DROP TABLE `registered_area`")
        db.execSQL("ALTER TABLE `_new_registered_area` RENAME TO `registered_area`")
    }
}
