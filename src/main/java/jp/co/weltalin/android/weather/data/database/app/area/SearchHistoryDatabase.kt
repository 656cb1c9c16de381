/*
 * Room database for search history that exposes SearchHistoryDao; versions lists schema version 1
 * only.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import androidx.room.RoomDatabase
import unnamed.SearchHistoryDao

abstract class SearchHistoryDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @JvmField
        val versions = intArrayOf(1)
    }
}
