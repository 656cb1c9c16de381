/*
 * Returns the hosting activity's default ViewModel factory, so ViewModels created through it use
 * the activity's setup. It throws IllegalStateException while the fragment is detached.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからViewModelProvider.Factoryを取得する処理を行う.
 */
class LinkAreaActivityViewModelFactory(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
