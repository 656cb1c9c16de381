package report

import jp.co.weltalin.android.customlog.CustomLogList
import jp.co.weltalin.android.weather.app.AppGraph
import unnamed.createLogClient

/** Sends a screen's view to the logging SDK with the experiment id (mtestid) the user takes part in. */
object MtestIdReporter {
    fun report(screen: String, mtestId: String) {
        createLogClient(AppGraph.application, this).logView(screen, CustomLogList<Any>(), hashMapOf("mtestid" to mtestId))
    }
}
