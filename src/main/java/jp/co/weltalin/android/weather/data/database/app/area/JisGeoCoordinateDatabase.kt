/*
 * Abstract database whose single accessor hands out a ForecastDao.
 */
package jp.co.weltalin.android.weather.data.database.app.area

import unnamed.ForecastDao
import unnamed.RoomDatabase

abstract class JisGeoCoordinateDatabase : RoomDatabase() {
    abstract fun geoCoordinateDao(): ForecastDao
}
