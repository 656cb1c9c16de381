/*
 * Returns the host activity's default ViewModel factory on each call, for lazily creating view
 * models scoped to that activity.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryLookup(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
