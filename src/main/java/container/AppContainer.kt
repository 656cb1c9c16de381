package container

import android.content.Context
import jp.co.weltalin.android.weather.app.AppGraph

/**
 * The app's service locator, reached as `AppContainer.instance` (and, as a context holder, as
 * `WeatherApp.instance` / `WeatherApplication.instance`). It holds nothing of its own: each field
 * is answered from the app's graph ([AppGraph]), so it hands out the same objects as injection.
 * A field whose type comes into the build is added here as `val x: T get() = AppGraph.get(T::class.java)`.
 */
class AppContainer private constructor(val context: Context) {

    companion object {
        @JvmStatic
        val instance: AppContainer by lazy { AppContainer(AppGraph.application) }
    }
}
