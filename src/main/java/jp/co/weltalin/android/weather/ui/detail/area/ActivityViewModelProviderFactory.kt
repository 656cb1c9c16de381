/*
 * Yields the host activity's default ViewModelProvider.Factory each time it is invoked, read
 * through the fragment given at construction.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelProviderFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
