package unnamed

import jp.co.weltalin.android.customlog.CustomLogList
import jp.co.weltalin.android.weather.app.AppGraph

/** Sends a screen's view to the logging SDK. */
object AnalyzerUtil {
    fun sendScreen(screen: String) {
        createLogClient(AppGraph.application, this).logView(screen, CustomLogList<Any>())
    }
}
