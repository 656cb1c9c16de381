package jp.co.weltalin.android.weather.ui.detail.area

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.app.AppGraph

/**
 * Where Hilt's generated base of [OneAreaFragment] would stand: the `@Inject` members are filled on
 * attach, and ViewModels come from the app's graph.
 */
abstract class Hilt_OneAreaFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        AppGraph.inject(this)
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory
}
