package unnamed

import android.app.Service
import jp.co.weltalin.android.weather.app.AppGraph

/** Holds the component of a service, as Hilt's generated holder would. */
class ServiceComponentHolder(private val owner: Service) {
    fun generatedComponent(): Any = AppGraph.componentFor(owner)
}
