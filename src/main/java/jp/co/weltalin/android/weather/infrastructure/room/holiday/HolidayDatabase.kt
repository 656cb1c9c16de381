/*
 * Abstract Room database whose single member supplies the HolidayDao to callers.
 */
package jp.co.weltalin.android.weather.infrastructure.room.holiday

import androidx.room.RoomDatabase

/**
 * 祝日データベース
 */
abstract class HolidayDatabase : RoomDatabase() {
  abstract fun holidayDao(): HolidayDao
}
