/*
 * Abstract Room database whose single member supplies the WidgetDao to callers.
 */
package jp.co.weltalin.android.weather.infrastructure.room.widget

import androidx.room.RoomDatabase

/**
 * ウィジェットデータベース
 */
abstract class WidgetDatabase : RoomDatabase() {
  abstract fun widgetDao(): WidgetDao
}
