/*
 * Sets up the debug application by keeping the application context in a static field and routing
 * the job scheduler's state, polygon-log and area-log callbacks to the debug log managers.
 */
package jp.co.weltalin.android.haas.debug

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.debug.util.HaasAreaLogManager
import jp.co.weltalin.android.haas.debug.util.HaasLogManager
import jp.co.weltalin.android.haas.debug.util.HaasPolygonLogManager

open class DebugApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Reading context before onCreate throws, since it is lateinit.
        context = applicationContext
        HaasJobScheduler.stateListener = HaasLogManager.listener
        HaasJobScheduler.polygonLogListener = HaasPolygonLogManager.listener
        HaasJobScheduler.areaLogListener = HaasAreaLogManager.listener
    }
}
