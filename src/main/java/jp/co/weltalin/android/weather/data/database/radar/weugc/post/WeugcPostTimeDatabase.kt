/*
 * Room database contract with a single accessor returning WeugcPostTimeDao.
 */
package jp.co.weltalin.android.weather.data.database.radar.weugc.post

import unnamed.RoomDatabase
import unnamed.WeugcPostTimeDao

abstract class WeugcPostTimeDatabase : RoomDatabase() {
    abstract fun getPostTimeDao(): WeugcPostTimeDao
}
