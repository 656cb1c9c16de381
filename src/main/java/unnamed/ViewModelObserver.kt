package unnamed

import android.content.Intent
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlinx.coroutines.flow.FlowCollector

/** Kind 2: starts the screens that the menu asks for. */
class ViewModelObserver(private val kind: Byte, private val unused: Any?, private val host: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2.toByte() -> (host as MenuRootActivity).startActivity(value as Intent)
        }
    }
}
