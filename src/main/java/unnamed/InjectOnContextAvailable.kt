package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import jp.co.weltalin.android.weather.app.AppGraph

/** Fills the `@Inject` members of [target] once its context is there (Hilt's injection point). */
class InjectOnContextAvailable(private val target: Any, private val kind: Byte) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        AppGraph.inject(target)
    }
}
