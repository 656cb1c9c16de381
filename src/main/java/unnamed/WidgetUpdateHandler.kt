package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** What each Glance widget receiver does after its widgets are drawn: keeps the periodic update of the widgets placed scheduled. */
object WidgetUpdateHandler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun handleUpdate(context: Context, type: WidgetType, appWidgetIds: IntArray) {
        val appContext = context.applicationContext
        scope.launch { WidgetUpdateWorker.update(appContext, false) }
    }
}
