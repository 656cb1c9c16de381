/*
 * Hands out the default ViewModel factory of the activity hosting the fragment.
 */
package jp.co.weltalin.android.weather.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Fails with an exception when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
