/*
 * Wraps a fragment as a function that returns its host activity's ViewModelStore.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the host activity's ViewModelStore for activityViewModels
class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment has no attached activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
