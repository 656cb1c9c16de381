package unnamed

import androidx.activity.ComponentActivity
import jp.co.weltalin.android.weather.app.AppGraph

/**
 * Holds an activity's component, where Hilt's ActivityComponentManager would. The app's graph
 * makes each SavedStateHandle from the ViewModel's creation extras, so there is no saved state to
 * hand over between onCreate and onDestroy.
 */
class ActivityComponentHolder(private val activity: ComponentActivity) {

    private val component: Any by lazy { AppGraph.componentFor(activity) }

    fun generatedComponent(): Any = component

    fun initSavedState() = Unit

    fun clearSavedState() = Unit
}
