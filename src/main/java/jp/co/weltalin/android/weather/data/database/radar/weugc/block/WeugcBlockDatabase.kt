/*
 * Room database contract exposing two DAOs, WeugcBlockUserDao and WeugcBlockPostDao, plus a
 * private coroutine scope on the IO dispatcher.
 */
package jp.co.weltalin.android.weather.data.database.radar.weugc.block

import unnamed.CoroutineScope
import unnamed.Dispatchers
import unnamed.RoomDatabase
import unnamed.SupervisorJob
import unnamed.WeugcBlockPostDao
import unnamed.WeugcBlockUserDao

abstract class WeugcBlockDatabase : RoomDatabase() {
    abstract fun getBlockUserDao(): WeugcBlockUserDao

    abstract fun getBlockPostDao(): WeugcBlockPostDao

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
