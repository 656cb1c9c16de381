/*
 * Declares the Room database type that hands out the HolidayDao.
 */
package jp.co.weltalin.android.weather.data.database.holiday

import androidx.room.RoomDatabase
import holidaydao.HolidayDao

abstract class HolidayDatabase : RoomDatabase() {
    abstract fun holidayDao(): HolidayDao
}
