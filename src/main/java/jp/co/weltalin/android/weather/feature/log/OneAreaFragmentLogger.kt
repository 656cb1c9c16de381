package jp.co.weltalin.android.weather.feature.log

import android.util.Log
import androidx.lifecycle.ViewModel

/** Logs what a page of the main screen shows and what is tapped on it. */
class OneAreaFragmentLogger : ViewModel() {

    class ModuleLogger(private val module: String) {
        fun logView() = send("view", module)
        fun logClick(position: Int) = send("click", "$module:$position")
    }

    class EventLogger {
        fun send(key: String, value: String) = OneAreaFragmentLogger.send(key, value)
    }

    val kizashiModule = ModuleLogger("kizashi")
    val eventLogger = EventLogger()

    fun sendScreenView() = send("screen", "detail")

    /** What the action sheet's footer balloon shows: the latest news, or a radar appeal. */
    enum class FooterBalloonMode { TIMELINE, RAIN, LIGHTNING, TYPHOON }

    fun logFooterBalloon(mode: FooterBalloonMode) = send("view", "footer_balloon:${mode.name.lowercase()}")

    companion object {
        private fun send(event: String, value: String) {
            Log.i("OneAreaFragmentLogger", "$event $value")
        }
    }
}
