package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.app.AppGraph

/**
 * The base of the app's `@AndroidEntryPoint` activities, where Hilt's generated base would stand:
 * the `@Inject` members are filled as soon as a context is available, before onCreate, and
 * ViewModels come from the app's graph.
 */
abstract class BaseComponentActivity : AppCompatActivity() {

    init {
        addOnContextAvailableListener { AppGraph.inject(this) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory
}
