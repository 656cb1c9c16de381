package jp.co.weltalin.android.weather.feature.log

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.customlog.CustomLogList
import unnamed.createLogClient

/** Logs what a page of the main screen shows and what is tapped on it; the page's view goes to the logging SDK. */
class OneAreaFragmentLogger(application: Application) : AndroidViewModel(application) {

    /** The page's log client. */
    private val client by lazy { createLogClient(application, this) }

    class ModuleLogger(private val module: String) {
        fun logView() = send("view", module)
        fun logClick(position: Int) = send("click", "$module:$position")
    }

    class EventLogger {
        fun send(key: String, value: String) = OneAreaFragmentLogger.send(key, value)
    }

    val kizashiModule = ModuleLogger("kizashi")
    val eventLogger = EventLogger()

    fun sendScreenView() = client.logView(SCREEN, CustomLogList<Any>())

    /** What the action sheet's footer balloon shows: the latest news, or a radar appeal. */
    enum class FooterBalloonMode { TIMELINE, RAIN, LIGHTNING, TYPHOON }

    fun logFooterBalloon(mode: FooterBalloonMode) = send("view", "footer_balloon:${mode.name.lowercase()}")

    companion object {
        const val SCREEN = "detail"

        private fun send(event: String, value: String) {
            Log.i("OneAreaFragmentLogger", "$event $value")
        }
    }
}
