/*
 * Room database contract with a single accessor returning HolidayDao.
 */
package jp.co.weltalin.android.weather.data.database.app.holiday

import unnamed.HolidayDao
import unnamed.RoomDatabase

abstract class HolidayDatabase : RoomDatabase() {
    abstract fun getHolidayDao(): HolidayDao
}
