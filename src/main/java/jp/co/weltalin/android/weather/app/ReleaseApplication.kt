package jp.co.weltalin.android.weather.app

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application, the root of its object graph ([AppGraph]).
 */
class ReleaseApplication : Application(), GeneratedComponentManager<Any> {

    override fun onCreate() {
        AppGraph.application = this
        super.onCreate()
    }

    override fun generatedComponent(): Any = AppGraph.component
}
