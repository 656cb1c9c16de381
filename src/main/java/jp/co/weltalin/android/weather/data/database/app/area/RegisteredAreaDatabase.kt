/*
 * Abstract database exposing a CoroutineUpdater as its DAO; versions lists schema versions 1 and
 * 2.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import unnamed.CoroutineUpdater
import unnamed.RoomDatabase

abstract class RegisteredAreaDatabase : RoomDatabase() {
    abstract fun registeredAreaDao(): CoroutineUpdater

    companion object {
        @JvmField
        val versions = intArrayOf(1, 2)
    }
}
