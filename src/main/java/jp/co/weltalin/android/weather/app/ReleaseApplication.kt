package jp.co.weltalin.android.weather.app

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's Application, the root of its object graph ([AppGraph]). Its fields are filled from the
 * graph as Hilt would inject them; onCreate starts the initialisers in [applicationScope].
 */
class ReleaseApplication : Application(), GeneratedComponentManager<Any> {

    /** Work that lives as long as the process: the initialisers and startup tasks run here. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        AppGraph.application = this
        super.onCreate()
        AppGraph.inject(this)
        AppGraph.get(jp.co.weltalin.android.weather.app.initializer.HolidayRepositoryInitializer::class.java)(applicationScope)
    }

    override fun generatedComponent(): Any = AppGraph.component

    companion object {
        @JvmField
        val initialFlag = 0

        const val DEFAULT_VALUE = 0
    }
}
