/*
 * Room database contract with one ActionHandler2 accessor and a list of version numbers.
 */
package jp.co.weltalin.android.weather.data.database.app.oldwidget

import unnamed.ActionHandler2
import unnamed.RoomDatabase

abstract class OldWidgetDatabase : RoomDatabase() {
    abstract fun getWidgetDao(): ActionHandler2

    companion object {
        @JvmField
        val versionNumbers = intArrayOf(
            1,
        )
    }
}
